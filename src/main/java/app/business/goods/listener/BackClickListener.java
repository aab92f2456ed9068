/*
 * Click listener that makes the message-history screen run its own back-key handling, as if the
 * back key had been pressed.
 */
package app.business.goods.listener;

import android.view.View;

import com.syvodor.quickstores.business.view.MyMessageHistoryActivity;

public class BackClickListener implements View.OnClickListener {
    public final MyMessageHistoryActivity activity;

    public BackClickListener(MyMessageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
