/*
 * Checks Login1Activity's password login and its links using Screens' tap, toast and until
 * helpers. A login with no password is stopped locally with a toast and sends nothing; a wrong
 * password goes to the server and is rejected; the right one stores the phone and a token and
 * starts MainActivity. The links open the forgotten-password screen, keeping login open, or the
 * register screen, finishing it.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ActivityUtil;

/** Login1Activity: password login as the code sends it, and its links. */
@RunWith(RobolectricTestRunner.class)
public class Login1ActivityTest {

    @Test
    public void passwordLoginOpensTheMainScreen() throws Exception {
        Login1Activity activity = Robolectric.buildActivity(Login1Activity.class).setup().get();
        activity.etPhone.setText("13800000001");
        tap(activity.findViewById(R.id.btn_login));
        // The missing-password check runs before any request, so the toast can be read at once.
        assertEquals("请输入密码", toast());
        activity.etPassword.setText("12345");
        tap(activity.findViewById(R.id.btn_login));
        // The rejection arrives from a background request, so the toast is polled for rather than
        // read directly.
        until(() -> "验证码错误".equals(toast()));

        activity.etPassword.setText("123456");
        tap(activity.findViewById(R.id.btn_login));
        // peekNextStartedActivity leaves the Intent queued, so the next line can still take it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功！", toast());
        assertEquals("13800000001", ActivityUtil.getString("USER_PHONE", ""));
        assertFalse(ActivityUtil.getString("TOKEN", "").isEmpty());
    }

    @Test
    public void linksOpenTheForgottenPasswordAndRegisterScreens() throws Exception {
        Login1Activity activity = Robolectric.buildActivity(Login1Activity.class).setup().get();
        tap(activity.findViewById(R.id.tv_btn_forget));
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.tv_btn_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
