/*
 * A FrameLayout that accepts the pull-to-refresh callbacks and ignores every one, so it behaves
 * like a plain FrameLayout. The shorter constructors chain to the three-argument one, passing a
 * null attribute set and zero default style.
 */
package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 【功能作用】下拉刷新布局
 */
public class PullRefreshLayout extends FrameLayout implements RefreshListener {

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReset() {
        // 头部视图没有自己的状态显示，各回调不做处理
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
