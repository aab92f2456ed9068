/*
 * Opens MainActivity, switches to the course tab and waits for the fragment's three course types.
 * It then lays out the list, taps the second row and checks that the started intent targets
 * CourseDetailActivity with that row's id and name.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The course tab of MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCourseTypesAndATapOpensItsVideos() throws Exception {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment field is checked for null in the wait below, so the tab is selected before
        // it is read.
        main.selectTab(3);
        assertTrue(until(() -> main.courseFragment != null && main.courseFragment.courses != null
                && main.courseFragment.courses.size() == 3));
        CourseFragment fragment = main.courseFragment;
        // The adapter's count must match the loaded list, proving the rows were bound and not only
        // fetched.
        assertEquals(3, fragment.adapter.getItemCount());

        // A layout pass is needed before the list has child rows to click.
        fragment.swipeTarget.measure(0, 0);
        fragment.swipeTarget.layout(0, 0, 1080, 2000);
        fragment.swipeTarget.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second type, so its id is 2 and its name is the one passed on as
        // course_name.
        assertEquals(2, intent.getIntExtra("course_id", 0));
        assertEquals("运营推广", intent.getStringExtra("course_name"));
    }
}
