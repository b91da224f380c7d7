package unnamed;

/**
 * 刷新监听器
 */
public interface OnRefreshListener {
    /**
     * The user pulled far enough down and let go, or autoRefresh was called.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
