/*
 * Click handler that opens the customer-service chat through ServiceChatLauncher and then
 * dismisses the given dialog. The launch comes first, so the dialog closes only after the chat has
 * been requested.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.session.ServiceChatLauncher;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public DialogDismissClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ServiceChatLauncher.launch(context);
        dialog.dismiss();
    }
}
