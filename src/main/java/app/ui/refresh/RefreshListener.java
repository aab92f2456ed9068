package app.ui.refresh;

/**
 * 【功能作用】下拉刷新监听接口
 */
public interface RefreshListener {

    /**
     * 初始状态
     */
    void onReset();

    /**
     * 准备刷新
     */
    void onPrepare();

    /**
     * 正在刷新
     */
    void onRefresh();

    /**
     * 刷新完成
     */
    void onComplete();

    /**
     * 滚动回调
     */
    void onScroll(int offset, boolean isMove, boolean isComplete);
}
