/*
 * Click listener whose enabled flag, fixed at construction, decides whether a click clears the
 * cache through ServiceChatLauncher; the dialog is dismissed either way.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.session.ServiceChatLauncher;

public final class ConditionalClearClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final AlertDialog dialog;
    public final Context context;

    public ConditionalClearClickListener(boolean enabled, AlertDialog dialog, Context context) {
        this.enabled = enabled;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With enabled false the click only closes the dialog and leaves the cache as it is.
        if (enabled) {
            ServiceChatLauncher.clearCache(context);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
