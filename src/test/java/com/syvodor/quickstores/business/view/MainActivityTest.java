/*
 * Tests MainActivity for a logged-in user. The @Before method logs in through LoginActivity's
 * one-key path by setting gatewayauth.phone, polls with SplashActivityTest.idleUntil for the
 * Intent the login screen starts, and builds MainActivity from that Intent so it receives what
 * login passes on. The property is cleared in finally so no other test inherits a carrier number.
 * The tests then check the opening tab and its data, the redirect on an expired token, tab
 * switching and the double back press.
 */
package com.syvodor.quickstores.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syvodor.quickstores.SplashActivityTest;

import app.util.ActivityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen of a logged-in user (one-key login of seed user 1 on the login screen) against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void logInAndOpenMain() throws Exception {
        System.setProperty("gatewayauth.phone", "13800000001");
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            Intent[] next = new Intent[1];
            // idleUntil reports whether the condition held within the limit; asserting it stops
            // the test here if login never started a screen.
            assertTrue(SplashActivityTest.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
            main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        } finally {
            System.clearProperty("gatewayauth.phone");
        }
    }

    @Test
    public void opensOnTheHomeTabWithItsData() throws Exception {
        // Waits for both the goods feed and the stored service config before checking the tab.
        assertTrue(SplashActivityTest.idleUntil(() -> !main.homeFragment.goodsBeans.isEmpty()
                && !ActivityUtil.getString("CONFIG_INFO_KEFU", "").isEmpty(), 10000));
        assertEquals(0, main.selectedIndex);
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.homeFragment.categoryBeans.isEmpty());
        assertFalse(main.homeFragment.bannerBeans.isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() throws Exception {
        // The expired token is stored before a fresh MainActivity is built; its first request is
        // rejected, so it starts LoginActivity and finishes.
        ActivityUtil.putString("TOKEN", "expired");
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        Intent[] next = new Intent[1];
        assertTrue(SplashActivityTest.idleUntil(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null, 10000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabSwitchingShowsTheChosenTab() throws Exception {
        // The bar's item container, an id from the bottom navigation library, holds one child per
        // tab in tab order.
        ViewGroup tabs = main.bottomNavigationBar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            tabs.getChildAt(tab).performClick();
            // The condition never holds, so idleUntil simply runs for its whole limit of 300 to
            // let the tab switch settle.
            SplashActivityTest.idleUntil(() -> false, 300);
            assertEquals(tab, main.selectedIndex);
            // Fragments are created when first shown, so a null entry counts as not visible;
            // exactly the chosen tab's fragment must be visible.
            Fragment[] fragments = {main.homeFragment, main.sourceFragment, main.messageFragment, main.courseFragment, main.myFragment};
            for (int i = 0; i < fragments.length; i++) {
                assertEquals(i == tab, fragments[i] != null && fragments[i].isVisible());
            }
        }
    }

    @Test
    public void backTwiceWithinTheTimeCloses() throws Exception {
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // the second press comes too late: it arms the exit again
        Thread.sleep(2300);
        // After the 2300 ms pause this press counts as a first press again, so only the immediate
        // next press finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
