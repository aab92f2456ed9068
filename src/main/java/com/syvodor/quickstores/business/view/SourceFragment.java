/*
 * Shows the source tab: a title bar padded below the status bar and a linked category list, with
 * loading handed to the SourceCategoryPresenter as soon as the views are set up.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.kunminx.linkage.LinkageRecyclerView;
import com.syvodor.quickstores.R;

import app.base.BaseFragment;
import app.presenter.SourceCategoryPresenter;

import java.util.ArrayList;

/**
 * 货源：左侧一级类目，右侧二级类目的联动列表
 */
public class SourceFragment extends BaseFragment<SourceCategoryPresenter> {

    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.linkage)
    public LinkageRecyclerView linkage;

    @Override
    public SourceCategoryPresenter createPresenter() {
        return new SourceCategoryPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        // Builds a fresh list with a single tag on each call.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("SOURCE_FRAGMENT_GET_CATEGORY");
        return tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    public void initViews(View rootView) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("货源");
        // inflated 在类目加载成功后置为 true，之后再切回本页不再重新加载
        presenter.loadCategories(0);
    }
}
