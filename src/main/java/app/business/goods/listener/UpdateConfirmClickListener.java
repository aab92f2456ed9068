package app.business.goods.listener;

import android.content.DialogInterface;

import com.syvodor.quickstores.business.view.SettingsActivity;

/**
 * "确定" in the settings update dialog: starts downloading the new version.
 */
public class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public UpdateConfirmClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity.startDownload(activity);
    }
}
