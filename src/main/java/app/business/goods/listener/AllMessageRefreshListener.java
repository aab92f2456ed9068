/*
 * Connects the refresh layout's pull gestures to AllMessageActivity.loadMessages and keeps no
 * state of its own.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syvodor.quickstores.business.view.AllMessageActivity;

/**
 * Pull down reloads page 1; pull up asks for the next page.
 */
public class AllMessageRefreshListener implements OnRefreshLoadMoreListener {
    public final AllMessageActivity activity;

    public AllMessageRefreshListener(AllMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.loadMessages(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is counted from the activity's pageIndex; if that field is not advanced,
        // the same page is asked for again.
        activity.loadMessages(activity.pageIndex + 1);
    }
}
