package app.business.goods.listener;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

/**
 * Handles one page of locally stored message history and hands it to the chat fragment's adapter.
 */
public class MessageHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final ChatFragment.HistoryLoader loader;

    public MessageHistoryCallback(ChatFragment.HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        List<IMMessage> result = messages;
        // A non-200 code or an exception is dropped without a word, and firstLoad stays true.
        if (code != 200 || exception != null) {

        } else if (result != null) {
            ChatFragment.HistoryLoader historyLoader = loader;
            // The size is taken before the anchor message is added, so the page-full check counts
            // only fetched messages.
            int count = result.size();
            if (historyLoader.reversed) {
                Collections.reverse(result);
            }
            // On the first load the anchor message goes at the head of the list so it is shown
            // with its history.
            if (historyLoader.firstLoad && historyLoader.anchorMessage != null) {
                result.add(0, historyLoader.anchorMessage);
            }

            historyLoader.chatFragment.messageAdapter.updateShowTimeItem(result, true, historyLoader.firstLoad);
            historyLoader.chatFragment.setupMessages(result);

            // A page shorter than pageSize means there is no more history, so loading more is
            // ended.
            if (count < historyLoader.pageSize) {
                historyLoader.chatFragment.messageAdapter.loadMoreEnd(result, true);
            } else {
                historyLoader.chatFragment.messageAdapter.appendData(result);
            }

            historyLoader.firstLoad = false;
        }
    }
}
