/*
 * Covers LoginActivity: SMS-code login, one-key login from a carrier number, the agreement links
 * and the back key, using Screens' tap, toast, until and smsCode helpers. The one-key path reads
 * the number from the gatewayauth.phone system property, which a test sets before building the
 * screen and clears in finally so later tests see no number. SMS login validates phone and code
 * locally first, then sends the code, counts down and logs in, storing token and user id.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import app.util.ActivityUtil;

/** LoginActivity: SMS login, one-key login, the agreement links and the back key. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        tap(activity.tvBtnCode);
        // Both missing-input checks toast before any request is sent.
        assertEquals("请输入手机号码后再获取验证码", toast());
        activity.etPhone.setText("13800000001");
        tap(activity.findViewById(R.id.btn_login));
        assertEquals("请输入短信验证码", toast());

        tap(activity.tvBtnCode);
        // The code button is disabled as soon as it is tapped, before the send succeeds; the
        // countdown later relabels it.
        assertFalse(activity.tvBtnCode.isEnabled());
        until(() -> activity.isCounting && "发送成功！".equals(toast()));
        until(() -> activity.tvBtnCode.getText().toString().startsWith("重新获取("));

        // Reads the code the server sent to this number; the wrong code is picked to differ from
        // it: all ones if the real code is all zeros, else all zeros.
        String code = smsCode("13800000001", 2);
        activity.etCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.findViewById(R.id.btn_login));
        until(() -> "验证码错误".equals(toast()));
        // A failed login must not leave the loading dialog on screen.
        assertFalse(activity.loadingDialog.isShowing());

        activity.etCode.setText(code);
        tap(activity.findViewById(R.id.btn_login));
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功！", toast());
        assertFalse(ActivityUtil.getString("TOKEN", "").isEmpty());
        assertEquals(1, ActivityUtil.getInt("USER_ID", 0));
        assertTrue(activity.isFinishing());
        // Destroying the finished screen must dispose the countdown.
        screen.destroy();
        assertTrue(activity.countdown.isDisposed());
    }

    @Test
    public void oneKeyLoginOfANewUserReportsItsRegistration() throws Exception {
        System.setProperty("gatewayauth.phone", "13900000088");
        try {
            // With a carrier number present, the one-key login runs on its own at startup; a
            // number unknown to the server is registered, so the registration toast shows and the
            // phone is stored.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(View.VISIBLE, activity.tvOneKeyLogin.getVisibility());
            assertEquals("注册成功！", toast());
            assertEquals("13900000088", ActivityUtil.getString("USER_PHONE", ""));
            // The CID is stored only after the main screen has been started, so it is polled for
            // separately.
            until(() -> !ActivityUtil.getString("CID", "").isEmpty());
        } finally {
            System.clearProperty("gatewayauth.phone");
        }
    }

    @Test
    public void withoutTheCarrierNumberTheLinksOpenTheConfiguredPagesAndBackAsksAgain() throws Exception {
        // Blanking the stored config lets the wait see when the screen's own config request has
        // stored a fresh one; with no carrier number the one-key button stays hidden.
        ActivityUtil.putString("CONFIG_INFO", "");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        until(() -> !ActivityUtil.getString("CONFIG_INFO", "").isEmpty());
        assertEquals(View.GONE, activity.tvOneKeyLogin.getVisibility());

        // Each agreement link opens WebViewActivity with its title and the page address taken from
        // the config.
        tap(activity.tvBtnUserProtocol);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals("https://shop.example/page/agreement.html", page.getStringExtra("url"));
        tap(activity.tvBtnPrivacy);
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // The first back press only toasts and arms isExitPending, which clears by itself after a
        // delay, hence the final wait.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertTrue(activity.isExitPending);
        until(() -> !activity.isExitPending);
    }
}
