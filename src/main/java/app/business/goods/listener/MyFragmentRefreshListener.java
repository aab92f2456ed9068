/*
 * Pull-to-refresh listener for the My tab: a refresh asks the fragment's presenter to reload the
 * menus and then the user info, both from the same call.
 */
package app.business.goods.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.syvodor.quickstores.business.view.MyFragment;

public class MyFragmentRefreshListener implements OnRefreshListener {
    public final MyFragment fragment;

    public MyFragmentRefreshListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.presenter.loadMenus();
        fragment.presenter.loadUserInfo();
    }
}
