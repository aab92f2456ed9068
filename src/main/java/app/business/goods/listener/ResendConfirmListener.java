/*
 * Confirmation callback for resending a chat message. OK resends the stored message through the
 * message actions; cancel does nothing and leaves the message unchanged.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ResendConfirmListener implements EasyAlertDialogHelper.OnDialogActionListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public ResendConfirmListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void doOkAction() {
        actions.resendMessage(message);
    }

    @Override
    public void doCancelAction() {
    }
}
