/*
 * Receives a page of message history from the IM SDK and feeds it to the chat fragment's adapter,
 * using the loader's reversed, firstLoad, anchorMessage and pageSize state. A non-200 code or an
 * exception leaves both the adapter and the loader unchanged.
 */
package app.business.goods.listener;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public class MessageHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final ChatFragment.HistoryLoader loader;

    public MessageHistoryCallback(ChatFragment.HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code != 200 || exception != null) {

        } else if (messages != null) {
            // The size is taken before the anchor is inserted. With pageSize 20, 19 fetched
            // messages plus the anchor still count as 19 and end loading, while 20 messages are
            // appended and allow more.
            int count = messages.size();
            if (loader.reversed) {
                Collections.reverse(messages);
            }
            if (loader.firstLoad && loader.anchorMessage != null) {
                messages.add(0, loader.anchorMessage);
            }

            loader.chatFragment.messageAdapter.updateShowTimeItem(messages, true, loader.firstLoad);
            loader.chatFragment.setupMessages(messages);

            if (count < loader.pageSize) {
                loader.chatFragment.messageAdapter.loadMoreEnd(messages, true);
            } else {
                loader.chatFragment.messageAdapter.appendData(messages);
            }

            // Cleared only after a successful page, so the anchor is prepended at most once.
            loader.firstLoad = false;
        }
    }
}
