/*
 * Load-more listener for the home list: each pull advances the fragment's page counter and asks
 * the home presenter for that page of the current goods type, with an empty keyword.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import app.presenter.HomePresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.syvodor.quickstores.business.view.HomeFragment;

public class HomeLoadMoreListener implements OnLoadMoreListener {

    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: a counter at 1 becomes 2, and page 2 is requested.
        final int page = ++fragment.page;
        ((HomePresenter) fragment.presenter).loadGoods(page, "", fragment.goodsType);
    }
}
