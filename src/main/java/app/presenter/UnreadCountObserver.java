/*
 * Feeds the IM SDK's recent contacts to the message service from two sources: the one-off query
 * result and the pushed change events.
 */
package app.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syvodor.quickstores.service.MessageService;

import java.util.List;

/**
 * The IM's recent contacts, queried and as they change, counted by the message service.
 */
public class UnreadCountObserver extends RequestCallbackWrapper<List<RecentContact>> implements Observer<List<RecentContact>> {
    public final MessageService service;

    public UnreadCountObserver(MessageService service) {
        this.service = service;
    }

    /**
     * Pushed changes go straight to the service without any check.
     */
    @Override
    public void onEvent(List<RecentContact> contacts) {
        service.update(contacts);
    }

    @Override
    public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
        // A query result is used only on code 200 with a non-null list; otherwise the service
        // keeps its earlier counts.
        if (code == 200 && contacts != null) {
            service.update(contacts);
        }
    }
}
