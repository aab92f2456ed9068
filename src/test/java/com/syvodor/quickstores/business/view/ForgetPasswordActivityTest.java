/*
 * Walks ForgetPasswordActivity through its whole reset flow: the phone check before a code is
 * requested, the countdown after it, then the confirm-password, mismatch and wrong-code refusals
 * in that order, and finally a correct code that closes the screen. Destroying the controller at
 * the end must dispose the countdown.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.*;
import static org.junit.Assert.*;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** ForgetPasswordActivity: the reset code and the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void theCodeSetsTheNewPasswordAndCloses() throws Exception {
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity activity = screen.get();
        assertEquals("忘记密码", activity.tvTitle.getText().toString());
        tap(activity.tvBtnCode);
        assertEquals("请输入手机号码后再获取验证码", toast());
        activity.etPhone.setText("13800000002");
        tap(activity.tvBtnCode);
        // Waits for both the countdown flag and the sent toast, since either can come first.
        until(() -> activity.isCounting && "验证码已发送".equals(toast()));
        String code = smsCode("13800000002", 1);
        // Chooses a code that cannot match: a real code of 000000 gives 111111, any other gives
        // 000000.
        activity.etCode.setText(code.equals("000000") ? "111111" : "000000");
        // the seed's own password, so that other tests' logins stay valid
        activity.etNewPwd.setText("654321");
        // Each tap changes one field, so each toast shows which check comes first: empty confirm,
        // then mismatch, then the server's code check.
        tap(activity.findViewById(R.id.tv_btn_forget));
        assertEquals("请输入确认密码", toast());
        activity.etConfirmPwd.setText("654320");
        tap(activity.findViewById(R.id.tv_btn_forget));
        assertEquals("两次输入的密码不一致", toast());
        activity.etConfirmPwd.setText("654321");
        tap(activity.findViewById(R.id.tv_btn_forget));
        until(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        activity.etCode.setText(code);
        tap(activity.findViewById(R.id.tv_btn_forget));
        until(() -> activity.isFinishing());
        assertEquals("密码修改成功", toast());
        screen.destroy();
        // The countdown subscription must end with the screen, or it would keep ticking after
        // destroy.
        assertTrue(activity.countdown.isDisposed());
    }
}
