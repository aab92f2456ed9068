/*
 * Load-more handler for the top-goods list. It asks the presenter for a page using the activity's
 * current page number, the keyword field's text and the goods type. The page counter is not
 * changed here, so activity.page must already hold the page to fetch.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.util.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syvodor.quickstores.business.view.GoodsTopActivity;

import app.presenter.GoodsTopPresenter;

public class GoodsTopLoadMoreListener implements OnLoadMoreListener {
    public final GoodsTopActivity activity;

    public GoodsTopLoadMoreListener(GoodsTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String searchText = JsonUtils.getText(activity.etKeywords);
        ((GoodsTopPresenter)activity.presenter).loadGoods(activity.page, searchText, activity.goodsType);
    }
}
