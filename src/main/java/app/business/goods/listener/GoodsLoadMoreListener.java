/*
 * Handles the pull-up load-more gesture by asking the goods list presenter for another page. It
 * uses the page index, category, sort order, sort key and search text that the goods activity
 * currently holds.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.util.JsonUtils;
import app.presenter.GoodsListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syvodor.quickstores.business.view.GoodsActivity;

public class GoodsLoadMoreListener implements OnLoadMoreListener {
    public final GoodsActivity activity;

    public GoodsLoadMoreListener(GoodsActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page index is passed as it stands and is not advanced here, so the page fetched is
        // whatever the activity holds when the gesture fires.
        String keywords = JsonUtils.getText(activity.etKeywords);
        ((GoodsListPresenter)activity.presenter).loadGoods(activity.pageIndex, activity.categoryId,
                keywords, activity.sortOrder, activity.sortKey);
    }
}
