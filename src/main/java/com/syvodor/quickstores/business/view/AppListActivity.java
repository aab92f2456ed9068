/*
 * Screen listing apps: initView sets up a translucent status bar with a white action bar, connects
 * the RecyclerView to the apps list, and sends one GET for the app list through AppListPresenter's
 * service. AppListObserver, which holds the presenter, handles the response, and setData replaces
 * the list contents in place.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.AppEntity;

import app.base.BaseActivity;
import app.presenter.AppListObserver;
import app.presenter.AppListPresenter;
import app.ui.adapter.AppAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表
 */
public class AppListActivity extends BaseActivity<AppListPresenter> {

    @BindView(R.id.rvApp)
    public RecyclerView rvApp;
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Created in initView and shared with AppAdapter, so setData must not run before initView.
     */
    public List<AppEntity.AppEntityBody.AppEntityBodyList> apps;
    public AppAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("应用列表");

        apps = new ArrayList<>();
        rvApp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AppAdapter(R.layout.item_app, apps);
        rvApp.setAdapter(adapter);

        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // view updates are safe from the observer.
        presenter.api.service.getApp("https://api.shop.example/api/mine/app/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppListObserver(presenter));
    }

    /**
     * Replaces the shown apps with the loaded ones.
     */
    public void setData(AppEntity.AppEntityBody body) {
        // Clearing before the null check means a null body or a null list empties the screen
        // instead of keeping the old entries.
        apps.clear();
        if (body != null && body.list != null) {
            apps.addAll(body.list);
        }
        // Needed because the adapter holds this same list object and gets no notice of in-place
        // changes otherwise.
        adapter.notifyDataSetChanged();
    }

    @Override
    public AppListPresenter createPresenter() {
        // BaseActivity's type parameter types presenter as AppListPresenter, which is why initView
        // reaches presenter.api without a cast.
        return new AppListPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("APP_LIST_ACTIVITY_GET");
        return tags;
    }
}
