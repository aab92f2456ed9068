/*
 * Pull-to-refresh handler for the home screen. It resets paging to page 1, then reloads the
 * banners, the categories sized by fragment.pageSize, and the first goods page with an empty
 * keyword and the current goods type.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.presenter.HomePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syvodor.quickstores.business.view.HomeFragment;

public class HomeRefreshListener implements OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the goods request, so that request fetches page 1.
        fragment.page = 1;
        ((HomePresenter)fragment.presenter).loadBanners();
        ((HomePresenter)fragment.presenter).loadCategories(fragment.pageSize);
        ((HomePresenter)fragment.presenter).loadGoods(fragment.page, "", fragment.goodsType);
    }
}
