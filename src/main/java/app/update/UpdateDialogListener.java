/*
 * Attaches the splash activity passed in at construction to an UpdateDialog listener.
 */
package app.update;

import com.syvodor.quickstores.SplashActivity;

import app.dialog.UpdateDialog;

public class UpdateDialogListener implements UpdateDialog.Listener {

    public final SplashActivity activity;

    public UpdateDialogListener(SplashActivity activity) {

        this.activity = activity;
    }


}
