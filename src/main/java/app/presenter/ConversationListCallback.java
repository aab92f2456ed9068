/*
 * Hands the IM's recent contacts to the message center view once the query answers.
 */
package app.presenter;

import app.util.ActivityUtil;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The IM's recent contacts for the message center.
 */
public class ConversationListCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final MessageCenterPresenter presenter;

    public ConversationListCallback(MessageCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
        // A result that arrives after the view is destroyed is dropped before the view is touched.
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        // Any other code or a null list leaves the view as it is, with nothing shown to the user.
        if (code == 200 && contacts != null) {
            presenter.view.setConversations(contacts);
        }
    }
}
