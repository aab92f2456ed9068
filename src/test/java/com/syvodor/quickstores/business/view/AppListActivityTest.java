/*
 * Opens AppListActivity, waits for its three apps from the server, checks the first name, and
 * checks that the left icon finishes the screen.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * AppListActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void listsTheAppsAndBackCloses() throws Exception {
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // until is wrapped in assertTrue, so a timeout fails here and not at the checks after it.
        assertTrue(until(() -> activity.apps.size() == 3));
        assertEquals("云铺助手", activity.apps.get(0).applicationName);
        activity.ivLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
