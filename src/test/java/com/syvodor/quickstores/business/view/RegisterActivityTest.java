/*
 * Runs RegisterActivity through the phone check, a too-short password, a wrong code and then the
 * right one, and finally a phone that is already registered. Typing a phone number triggers a
 * backend check whose result shows as a toast and decides whether the register button is enabled.
 * The code button starts a countdown that must be disposed when the screen is destroyed. The real
 * SMS code is read from the backend's log through Screens.smsCode with type 0.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import app.util.ActivityUtil;

/** RegisterActivity: the registered-phone check, the code and its countdown, registering. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void aNewPhoneRegistersWithItsCodeAndOpensTheMainScreen() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = screen.get();
        View register = activity.findViewById(R.id.btn_register);
        activity.etPhone.setText("13900000077");
        until(() -> "该手机号未注册".equals(toast()));
        assertTrue(register.isEnabled());
        activity.etPassword.setText("12345");
        tap(register);
        // Five characters fail the local length check, so no request goes out and the toast is
        // there at once.
        assertEquals("密码必须大于6位", toast());

        tap(activity.tvBtnCode);
        until(() -> activity.counting);
        until(() -> activity.tvBtnCode.getText().toString().endsWith("秒后重新获取"));
        String code = smsCode("13900000077", 0);
        activity.etPassword.setText("abcdef");
        // Chooses a six-digit code that surely differs from the real one: 000000, unless the real
        // code is 000000, in which case 111111.
        activity.etCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(register);
        until(() -> "验证码错误".equals(toast()));

        activity.etCode.setText(code);
        tap(register);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功！", toast());
        // A successful registration leaves a non-empty token in the stored preferences.
        assertFalse(ActivityUtil.getString("TOKEN", "").isEmpty());
        screen.destroy();
        // The countdown's subscription ends together with the screen.
        assertTrue(activity.countdown.isDisposed());
    }

    @Test
    public void aRegisteredPhoneDisablesTheButton() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.etPhone.setText("13800000001");
        // This phone already has an account at the backend, so the check disables the register
        // button.
        until(() -> !activity.findViewById(R.id.btn_register).isEnabled());
    }
}
