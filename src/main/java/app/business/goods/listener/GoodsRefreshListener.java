package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.common.util.JsonUtils;
import app.presenter.GoodsListPresenter;

import c.t.a.b.d.a.f_2;
import c.t.a.b.d.c.g_2;

import com.syvodor.quickstores.business.view.GoodsActivity;

/**
 * On pull-to-refresh, reloads the goods list from page 1, keeping the current filters and sort.
 */
public class GoodsRefreshListener implements g_2 {
    public final GoodsActivity activity;

    public GoodsRefreshListener(GoodsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void b(@NonNull f_2 refreshLayout) {
        activity.pageIndex = 1;
        String keywords = JsonUtils.getText(activity.etKeywords);
        ((GoodsListPresenter)activity.presenter).loadGoods(activity.pageIndex, activity.categoryId,
                keywords, activity.sortOrder, activity.sortKey);
    }
}
