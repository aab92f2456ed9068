/*
 * Handles the resend entry of a chat message menu. It first checks by UUID that the message is
 * still in the chat list. It then shows an OK/Cancel dialog whose OK action resends the message
 * through ResendConfirmListener.
 */
package app.business.goods.listener;

import android.app.Activity;

import com.syvodor.quickstores.R;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ResendItemClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public ResendItemClickListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void onClick() {
        // A negative index means the message is no longer listed, so no dialog is shown.
        if (actions.chatFragment.findMessageIndex(message.getUuid()) < 0) {
            return;
        }

        EasyAlertDialogHelper.OnDialogActionListener listener = new ResendConfirmListener(actions, message);
        Activity activity = actions.chatFragment.container.activity;
        // The prompt text comes from the repeat_send_message string resource of the host activity.
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(activity, null, activity.getString(R.string.repeat_send_message), true, listener);
        dialog.show();
    }
}
