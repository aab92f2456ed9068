/*
 * Dialog button listener that runs the settings screen's static logout routine with the stored
 * activity, whichever button was pressed.
 */
package app.business.goods.listener;

import android.content.DialogInterface;

import com.syvodor.quickstores.business.view.SettingsActivity;

public class SettingsLogoutListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsLogoutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity.logout(activity);
    }
}
