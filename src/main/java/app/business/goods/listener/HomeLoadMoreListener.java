package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.presenter.HomePresenter;
import c.t.a.b.d.a.f_2;
import c.t.a.b.d.c.e_2;

import com.syvodor.quickstores.business.view.HomeFragment;

/**
 * Loads the next page of goods when the refresh layout asks for more.
 */
public class HomeLoadMoreListener implements e_2 {

    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull f_2 refreshLayout) {
        // The fragment's page counter is advanced before the request, so it already holds the new
        // page even if the load fails.
        final int page = ++fragment.page;
        ((HomePresenter) fragment.presenter).loadGoods(page, "", fragment.goodsType);
    }
}
