package unnamed;

/**
 * 刷新和加载监听器: set with setOnLoadMoreListener, it hears both the refresh and the load-more.
 */
public interface OnLoadMoreListener extends OnRefreshListener {
    /**
     * The list reached its end (or was pulled up far enough), or autoLoadMore was called.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
