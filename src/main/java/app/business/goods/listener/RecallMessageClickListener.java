/*
 * Handles the recall entry of a chat message menu by passing the chat fragment, the message and a
 * true flag to ChatFragment.recallMessage.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class RecallMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public RecallMessageClickListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void onClick() {
        ChatFragment.recallMessage(actions.chatFragment, message, true);
    }
}
