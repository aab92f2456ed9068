/*
 * A FrameLayout that accepts both the load-more and the pull-to-refresh callbacks and leaves every
 * one empty, so it can be held as either listener. The shorter constructors chain to the
 * three-argument one, passing null attributes and zero default style.
 */
package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 【功能作用】同时支持加载更多与下拉刷新回调的布局
 */
public class RefreshLayout extends FrameLayout implements LoadMoreListener, RefreshListener {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLoadMore() {
        // 布局没有自己的状态显示，各回调不做处理
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onScroll(int offset, boolean isMove, boolean isComplete) {
    }
}
