package app.ui.refresh;

/**
 * 【功能作用】加载更多监听器
 */
public interface LoadMoreListener {

    /**
     * 加载更多数据
     */
    void onLoadMore();
}
