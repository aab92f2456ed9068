package app.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 【功能作用】下拉刷新布局
 */
public class PullRefreshLayout extends FrameLayout implements PullLoader, RefreshListener {

    /**
     * Both shorter constructors delegate here, so any setup belongs in the three-argument
     * constructor.
     */
    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; view setup added only elsewhere would be skipped by inflation.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
