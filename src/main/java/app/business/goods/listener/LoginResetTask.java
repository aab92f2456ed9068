/*
 * Timer task that sets the login screen's isExitPending flag back to false when it fires, on the
 * timer's own thread.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.business.view.LoginActivity;

import java.util.TimerTask;

public class LoginResetTask extends TimerTask {
    public final LoginActivity activity;

    public LoginResetTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isExitPending = false;
    }
}
