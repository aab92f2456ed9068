/*
 * Dialog button listener that takes the settings screen in its constructor; neither the
 * constructor nor the click keeps state or acts.
 */
package app.business.goods.listener;

import android.content.DialogInterface;

import com.syvodor.quickstores.business.view.SettingsActivity;

public class SettingsDialogListener implements DialogInterface.OnClickListener {

    public SettingsDialogListener(SettingsActivity activity) {
        // nothing
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing
    }
}
