package app.business.goods.listener;

import android.content.DialogInterface;

import com.syvodor.quickstores.business.view.SettingsActivity;

/**
 * "取消" in the settings update dialog: closes it without downloading.
 */
public class UpdateCancelClickListener implements DialogInterface.OnClickListener {

    public UpdateCancelClickListener(SettingsActivity activity) {
        // nothing
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
