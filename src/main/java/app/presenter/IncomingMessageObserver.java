package app.presenter;

import app.business.goods.listener.ChatFragment;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Messages the IM receives: those of the open session are added to its list.
 */
public class IncomingMessageObserver implements Observer<List<IMMessage>> {
    public final ChatFragment chatFragment;

    public IncomingMessageObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        chatFragment.onIncomingMessages(messages);
    }
}
