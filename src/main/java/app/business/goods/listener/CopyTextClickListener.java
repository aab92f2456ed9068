/*
 * Click listener that puts the stored text on the system clipboard as plain text, shows a
 * copy-success toast and then closes the stored dialog.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

public final class CopyTextClickListener implements View.OnClickListener {
    public final Context context;
    public final String text;
    public final AlertDialog dialog;

    public CopyTextClickListener(Context context, String text, AlertDialog dialog) {
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip to the system; what gets pasted is the text itself.
        ClipData clipData = ClipData.newPlainText("simple text", text);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
        dialog.dismiss();
    }
}
