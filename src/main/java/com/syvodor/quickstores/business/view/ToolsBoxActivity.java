/*
 * Shows the tools screen. initView styles a white title bar and sets up a vertical list backed by
 * toolsList and a ToolsAdapter. It gives the adapter a click listener that receives this activity,
 * then asks the ToolsPresenter to load tools. The back arrow only finishes the activity. The
 * screen subscribes to one tag, TOOLS_BOX_ACTIVITY_GET_TOOLS.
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
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.ToolsEntity;

import app.base.BaseActivity;
import app.business.goods.listener.ToolsItemClickListener;
import app.presenter.ToolsPresenter;
import app.ui.adapter.ToolsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱
 */
public class ToolsBoxActivity extends BaseActivity<ToolsPresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    /**
     * Created empty in initView and passed to the adapter; null until initView runs.
     */
    public List<ToolsEntity.ToolsBean> toolsList;
    public ToolsAdapter toolsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tools_box;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        tvTitle.setText("工具箱");

        // List, layout manager, adapter and item listener are all in place before loadTools starts
        // below.
        toolsList = new ArrayList<>();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        toolsAdapter = new ToolsAdapter(R.layout.item_tools, toolsList);
        toolsAdapter.setOnItemClickListener(new ToolsItemClickListener(this));
        swipeTarget.setAdapter(toolsAdapter);

        presenter.loadTools();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Any view routed here finishes the screen; only iv_left is bound to it.
        finish();
    }

    @Override
    public ToolsPresenter createPresenter() {
        return new ToolsPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("TOOLS_BOX_ACTIVITY_GET_TOOLS");
        return tags;
    }
}
