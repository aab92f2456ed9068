/*
 * Drives the course detail screen under Robolectric: open() builds it for course type 1, waits for
 * its three videos and lays out the list, and tap() clicks one row and returns the message of any
 * dialog the click raised. Each test logs in as a different account, or clears the stored user,
 * then checks through tap() and the next started activity whether the screen plays the video or
 * refuses it. The last test destroys the screen and then sends a load failure to its presenter.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import app.presenter.CourseDetailObserver;
import app.presenter.CourseDetailPresenter;
import app.util.ActivityUtil;

/**
 * CourseDetailActivity: the videos of a course type and the rules of a video tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @After
    public void idle() {
        // Runs every task still queued on the main looper after each test, so work the screen
        // posted runs inside the test that queued it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The videos of course type 1 (levels 0, 0, 1), loaded. */
    static CourseDetailActivity open() throws InterruptedException {
        // The course_name extra is what the title check in the first test reads back.
        Intent intent = new Intent().putExtra("course_id", 1).putExtra("course_name", "开店入门");
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // Blocks until the loaded list holds the three videos named in the comment above.
        until(() -> activity.courseDetails.size() == 3);
        // Without a measure and layout pass the list creates no child rows, and getChildAt in
        // tap() would find nothing.
        activity.swipeTarget.measure(0, 0);
        activity.swipeTarget.layout(0, 0, 1080, 2000);
        return activity;
    }

    /** Taps the video at the position; the tip it shows, or null. */
    static String tap(CourseDetailActivity activity, int position) {
        // Counts the dialogs shown so far, so a refusal is detected by the list growing rather
        // than by any dialog existing.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.swipeTarget.getChildAt(position).performClick();
        // The click may post its dialog, so the looper is drained before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // No new dialog gives null; otherwise the message text of the newest dialog, for example
        // the permission tip after a refused tap.
        return dialogs.size() == shown ? null
                : ((TextView) dialogs.get(dialogs.size() - 1).findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aMemberPlaysAMembersVideo() throws Exception {
        login("13800000001", "123456");
        CourseDetailActivity activity = open();
        assertEquals("开店入门", activity.tvTitle.getText().toString());
        // The third row is the level-1 video; a null tip means no dialog, and the started intent
        // carries that course's page url.
        assertNull(tap(activity, 2));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://shop.example/page/course-3.html", video.getStringExtra("url"));
    }

    @Test
    public void aUserNotLoggedInIsRefused() throws Exception {
        // With USER_INFO emptied, the tap is expected to raise the same tip as an unusable url.
        ActivityUtil.putString("USER_INFO", "");
        CourseDetailActivity activity = open();
        assertEquals("您目前的权限无法使用此功能，请联系客服", tap(activity, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLevelTooLowIsRefused() throws Exception {
        // This account gets the members-only tip on the level-1 video instead of the general
        // permission tip.
        login("13800000002", "654321");
        CourseDetailActivity activity = open();
        assertEquals("该视频仅限会员观看", tap(activity, 2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyOrUnreadyUrlIsRefused() throws Exception {
        login("13800000001", "123456");
        CourseDetailActivity activity = open();
        // The loaded entries are edited in place, so the empty url and the "###" url are both
        // checked without another request.
        activity.courseDetails.get(0).vedioUrl = "";
        activity.courseDetails.get(1).vedioUrl = "###";
        assertEquals("您目前的权限无法使用此功能，请联系客服", tap(activity, 0));
        assertEquals("您目前的权限无法使用此功能，请联系客服", tap(activity, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailureAfterTheScreenClosedIsDropped() throws Exception {
        login("13800000001", "123456");
        // Built without course_name and never waited on, so the presenter may still have a request
        // in flight.
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("course_id", 1)).setup();
        CourseDetailPresenter presenter = (CourseDetailPresenter) screen.get().presenter;
        // The presenter is kept before destroy; the test passes if onError after destruction
        // throws nothing.
        screen.destroy();
        new CourseDetailObserver(presenter).onError(new IOException("timeout"));
    }
}
