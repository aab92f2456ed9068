package app.business.goods.listener;

import androidx.annotation.NonNull;

import c.t.a.b.d.a.f_2;
import c.t.a.b.d.c.g_2;

import com.syvodor.quickstores.business.view.MyFragment;

import app.presenter.MyFragmentPresenter;

/**
 * Pull-to-refresh reloads both the menus and the user info.
 */
public class MyFragmentRefreshListener implements g_2 {
    public final MyFragment fragment;

    public MyFragmentRefreshListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull f_2 refreshLayout) {
        ((MyFragmentPresenter) MyFragment.getPresenter(fragment)).loadMenus();
        ((MyFragmentPresenter) fragment.presenter).loadUserInfo();
    }
}
