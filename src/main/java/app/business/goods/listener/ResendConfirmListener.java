package app.business.goods.listener;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Runs the resend once the user confirms; choosing cancel does nothing, so the message stays as it
 * was.
 */
public class ResendConfirmListener implements EasyAlertDialogHelper.OnDialogActionListener {
    public final ChatFragment.MessageActions holder;
    public final IMMessage message;

    public ResendConfirmListener(ChatFragment.MessageActions chatFragmentHolder, IMMessage imMessage) {
        this.holder = chatFragmentHolder;
        this.message = imMessage;
    }

    @Override
    public void doOkAction() {
        holder.resendMessage(message);
    }

    @Override
    public void doCancelAction() {
    }
}
