/*
 * Passes each send or attachment-transfer status change of an IM message to the chat fragment,
 * which redraws that message's row.
 */
package app.presenter;

import app.business.goods.listener.ChatFragment;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Send and transfer status changes: the message's row is redrawn.
 */
public class MessageStatusObserver implements Observer<IMMessage> {
    public final ChatFragment chatFragment;

    public MessageStatusObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onEvent(IMMessage message) {
        // Every event is forwarded as is, with no filtering by session here.
        chatFragment.onMessageStatus(message);
    }
}
