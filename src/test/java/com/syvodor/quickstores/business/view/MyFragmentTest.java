/*
 * Tests the "My" tab of MainActivity. Each test logs in through Screens.login, then openMyTab
 * builds MainActivity, selects tab 4 and polls until the fragment exists, its menus have loaded
 * and the phone number is shown. The @After method idles the main looper so the post that
 * re-enables Butter Knife clicks runs before the next test. The tests cover the user display and
 * menus, navigation to profile, settings, tools and chat, dialling the complaint number, logout,
 * an expired token on refresh and the grid decoration's bottom gaps.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import com.syvodor.quickstores.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.business.goods.listener.MyFragmentItemDecoration;
import app.util.ActivityUtil;

/**
 * The "My" tab of MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** Lets Butter Knife's click debouncing enable clicks again for the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock, letting the I/O proceed, until the condition holds (at most 10 s). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each advancing the looper clock 20 ms and sleeping 20 ms of real
        // time, so about 10 s; it returns the condition's final value so callers can assert on it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** MainActivity switched to the "My" tab, its user and menus loaded. */
    static MyFragment openMyTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        // menus is checked for null first because it is only set once the response arrives; a
        // non-empty phone text means the user has loaded.
        until(() -> main.myFragment != null && main.myFragment.menus != null && !main.myFragment.menus.isEmpty()
                && main.myFragment.tvPhone.getText().length() > 0);
        return main.myFragment;
    }

    @Test
    public void showsTheUserAndTheMenusAndOpensAMenu() throws Exception {
        login("13800000001", "123456");
        MyFragment fragment = openMyTab();
        assertEquals("13800000001", fragment.tvPhone.getText().toString());
        // For this user the version label is the second entry of the version_types array, and 4
        // menus are shown.
        assertEquals(fragment.getResources().getStringArray(R.array.version_types)[1], fragment.tvVersionType.getText().toString());
        assertEquals(4, fragment.adapter.getItemCount());

        // Measuring and laying out creates the menu rows; the second menu opens the guide page
        // with the xiapi flag set.
        fragment.rvMenus.measure(0, 0);
        fragment.rvMenus.layout(0, 0, 1080, 2000);
        fragment.rvMenus.getChildAt(1).performClick();
        Intent web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/page/guide.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("xiapi", false));
    }

    @Test
    public void opensProfileSettingsToolsBoxChatAndDialsTheComplaintNumber() throws Exception {
        login("13800000001", "123456");
        MyFragment fragment = openMyTab();
        ShadowActivity main = shadowOf(fragment.getActivity());
        // opened and views are parallel arrays: avatar and phone both open UserInfoActivity, the
        // right arrow opens settings and the tools row opens the tools box.
        Class<?>[] opened = {UserInfoActivity.class, UserInfoActivity.class, SettingsActivity.class, ToolsBoxActivity.class};
        View[] views = {fragment.rivAvatar, fragment.tvPhone, fragment.ivRight, fragment.getView().findViewById(R.id.ll_tools_box)};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            // Idling after each tap lets the start be posted before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opened[i].getName(), main.getNextStartedActivity().getComponent().getClassName());
        }

        fragment.getView().findViewById(R.id.ll_contact_us).performClick();
        // The contact row starts the chat only after background work, so it is polled for.
        assertTrue(until(() -> main.peekNextStartedActivity() != null));
        assertEquals(ChatActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());

        // the complaint number of the config that the login screen stores
        ActivityUtil.putString("CONFIG_INFO", "{\"servePhoneOne\":{\"dictionaryValue\":\"400-000-0001\"}}");
        // With the permission granted beforehand the tap dials directly, and the call Intent is
        // read from the application rather than the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        fragment.getView().findViewById(R.id.ll_complaint).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0001", call.getDataString());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        login("13800000001", "123456");
        MyFragment fragment = openMyTab();
        fragment.getView().findViewById(R.id.tv_btn_logout).performClick();
        // Logout empties token and user info at once, finishes the activity and starts the login
        // screen.
        assertEquals("", ActivityUtil.getString("TOKEN", ""));
        assertEquals("", ActivityUtil.getString("USER_INFO", ""));
        assertTrue(fragment.getActivity().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshingWithAnExpiredTokenLogsOut() throws Exception {
        login("13800000001", "123456");
        MyFragment fragment = openMyTab();
        Activity main = fragment.getActivity();
        // its view is recreated without onCreate, as on a return from the back stack
        ((MainActivity) main).getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        ((MainActivity) main).getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The token is replaced only after the reattach, so the refresh button's request is the
        // one that fails, which must finish the activity and open login.
        ActivityUtil.putString("TOKEN", "expired");
        fragment.getView().findViewById(R.id.iv_refresh).performClick();
        assertTrue(until(main::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastRowOfTheMenuGridHasTheSmallGap() throws Exception {
        login("13800000001", "123456");
        MyFragment fragment = openMyTab();
        // getSection takes an item position, even one past the 4 menus: row 0 ends with a 15 dp
        // gap while positions 3 and 5 in the last row get 1 dp.
        MyFragmentItemDecoration decoration = (MyFragmentItemDecoration) fragment.rvMenus.getItemDecorationAt(0);
        // 4 menus, 3 a row: positions 3 to 5 form the last row
        assertEquals(ConvertUtils.dp2px(15f), decoration.getSection(2).bottom);
        assertEquals(ConvertUtils.dp2px(1f), decoration.getSection(3).bottom);
        assertEquals(ConvertUtils.dp2px(1f), decoration.getSection(5).bottom);
    }
}
