/*
 * Hands the stored messages of one conversation to the history screen once the IM SDK query
 * answers, unless that screen is already finishing or gone.
 */
package app.presenter;

import app.util.ActivityUtil;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.business.view.MyMessageHistoryActivity;

import java.util.List;

/**
 * The messages of one conversation, oldest first, for the history screen.
 */
public class MessageHistoryObserver extends RequestCallbackWrapper<List<IMMessage>> {
    public final MyMessageHistoryActivity activity;

    public MessageHistoryObserver(MyMessageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        // A result that arrives after the screen closed or began closing is dropped, so setData
        // never runs on a dead activity.
        if (ActivityUtil.isDestroyed(activity)) return;
        // Only code 200 with a list counts; any other code, a null list or an exception leaves the
        // screen unchanged.
        if (code == 200 && messages != null) {
            activity.setData(messages);
        }
    }
}
