/*
 * Click listener that clears the cache through ServiceChatLauncher with the stored context, then
 * dismisses the stored dialog; it behaves the same as ClearCacheClickListener.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.session.ServiceChatLauncher;

public final class ConfirmClearClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public ConfirmClearClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ServiceChatLauncher.clearCache(context);
        dialog.dismiss();
    }
}
