/*
 * Drives a paged keyword search screen. Every search reads the text field and passes it, with a
 * page number, to the inherited presenter cast to KeywordsPresenter. pageIndex is the shared
 * state: the Enter key, the search button, pull-to-refresh and the start-up search all reset it to
 * 1, while load-more sends it as it stands. Rows live in keywordsList, which the adapter wraps.
 * Row taps and copy-button taps both read the keyword from the adapter's data and pass it to
 * copyToClipboard.
 */
package com.syvodor.quickstores.business.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.ui.adapter.KeywordAdapter;
import app.presenter.KeywordsPresenter;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.util.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.KeywordsEntity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword list screen. Searches run from the Enter key, the right-hand button, pull-to-refresh,
 * load-more and once on start. Tapping a row or its copy button copies that row's keyword to the
 * clipboard.
 */
public class KeywordsActivity extends BaseActivity {


    @BindView(R.id.action_bar)
    public LinearLayout actionBar;
    @BindView(R.id.et_keywords)
    public EditText etKeywords;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built over keywordsList in initView; the click listeners read rows back through its
     * getData().
     */
    public KeywordAdapter adapter;
    /**
     * Page number sent with each search. New searches set it to 1, and load-more sends whatever
     * value it holds at that moment.
     */
    public int pageIndex = 1;
    /**
     * Returned by the list's touch listener. While it is true, every touch on the RecyclerView is
     * consumed and never reaches scrolling or row clicks. It starts false.
     */
    public boolean touchBlocked;
    public List<KeywordsEntity.KeywordsListBean.KeywordsBean> keywordsList;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {

        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);

        etKeywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press arrives as both a DOWN and an UP event, so acting only on UP runs
                // one search per Enter press.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String text = JsonUtils.getText(etKeywords);
                        // Only this path skips empty text. The button, refresh, load-more and
                        // start-up searches send the field's text even when it is empty.
                        if (!"".equals(text)) {
                            pageIndex = 1;
                            ((KeywordsPresenter) presenter).searchKeywords(text, pageIndex);
                            KeyboardUtils.hideSoftInput(KeywordsActivity.this);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still gets its own
                // Enter handling.
                return false;
            }
        });

        keywordsList = new ArrayList<>();
        adapter = new KeywordAdapter(R.layout.item_keywords, keywordsList);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is keywordsList. The toast
                // appears only when copyToClipboard returns true.
                String keywords = ((KeywordsEntity.KeywordsListBean.KeywordsBean) adapter.getData().get(position)).getName();
                if (copyToClipboard(KeywordsActivity.this, keywords)) {
                    ToastUtils.showShort("复制成功");
                }
            }
        });
        //复制按钮
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Does the same copy as a row tap, but fires for a child view inside the row.
                String keywords = ((KeywordsEntity.KeywordsListBean.KeywordsBean) adapter.getData().get(position)).getName();
                if (copyToClipboard(KeywordsActivity.this, keywords)) {
                    ToastUtils.showShort("复制成功");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page with the current field text.
                pageIndex = 1;
                String text = JsonUtils.getText(etKeywords);
                ((KeywordsPresenter) presenter).searchKeywords(text, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves pageIndex unchanged, so it requests the page the field holds
                // when the gesture fires.
                String text = JsonUtils.getText(etKeywords);
                ((KeywordsPresenter) presenter).searchKeywords(text, pageIndex);

            }
        });
        swipeTarget.setOnTouchListener((view, motionEvent) -> touchBlocked);

        // Runs one first-page search as soon as the views are set up, using whatever text the
        // field holds at that point.
        pageIndex = 1;
        String text = JsonUtils.getText(etKeywords);
        ((KeywordsPresenter) presenter).searchKeywords(text, pageIndex);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keywords;
    }

    @Override
    public BasePresenter createPresenter() {
        return new KeywordsPresenter();
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return JsonUtils.getStringList("KEYWORDS_ACTIVITY_GET");
    }


    @OnClick(value = {
            R.id.iv_left,
            R.id.tv_right,
    })
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://搜索
                // Returns early on a fast repeat tap, on top of the debouncing that the binding's
                // click listener already applies.
                if (DoubleUtils.isFastDoubleClick()) return;
                pageIndex = 1;
                String text = JsonUtils.getText(etKeywords);
                ((KeywordsPresenter) presenter).searchKeywords(text, pageIndex);
                break;
            default:
        }
    }

    /**
     * Returns false for a null activity or when any exception is thrown while getting the
     * clipboard service or setting the clip. A null service therefore also ends as false. It
     * returns true only when setPrimaryClip completes, with the text stored as plain text under a
     * fixed label.
     */
    public static boolean copyToClipboard(KeywordsActivity keywordsActivity, String text) {
        if (keywordsActivity == null) {
            return false;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) keywordsActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
