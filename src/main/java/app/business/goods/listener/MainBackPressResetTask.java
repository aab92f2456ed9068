/*
 * Timer task that sets the main screen's backPressPending flag back to false when it fires, on the
 * timer's own thread rather than the UI thread.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.business.view.MainActivity;

import java.util.TimerTask;

public class MainBackPressResetTask extends TimerTask {

    public final MainActivity activity;

    public MainBackPressResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressPending = false;
    }
}
