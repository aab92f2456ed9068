/*
 * Pull-to-refresh handler for the top-goods list that restarts paging and reloads using the
 * current keyword text and goods type. The presenter must be a GoodsTopPresenter for the cast to
 * succeed.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.util.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syvodor.quickstores.business.view.GoodsTopActivity;

import app.presenter.GoodsTopPresenter;

public class GoodsTopRefreshListener implements OnRefreshListener {
    public final GoodsTopActivity activity;

    public GoodsTopRefreshListener(GoodsTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The counter is reset before the request, so the first page is fetched and the stored
        // page matches what is shown afterwards.
        activity.page = 1;
        String searchText = JsonUtils.getText(activity.etKeywords);
        ((GoodsTopPresenter)activity.presenter).loadGoods(activity.page, searchText, activity.goodsType);
    }
}
