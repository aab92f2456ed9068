/*
 * Handles pull-to-refresh by restarting the goods list at page 1 and reloading it through the
 * presenter with the activity's current category, search text and sort settings.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.util.JsonUtils;
import app.presenter.GoodsListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syvodor.quickstores.business.view.GoodsActivity;

public class GoodsRefreshListener implements OnRefreshListener {
    public final GoodsActivity activity;

    public GoodsRefreshListener(GoodsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the shared page index first makes the load start from the top, and later calls
        // that read the activity's page index continue from this reset value.
        activity.pageIndex = 1;
        String keywords = JsonUtils.getText(activity.etKeywords);
        ((GoodsListPresenter)activity.presenter).loadGoods(activity.pageIndex, activity.categoryId,
                keywords, activity.sortOrder, activity.sortKey);
    }
}
