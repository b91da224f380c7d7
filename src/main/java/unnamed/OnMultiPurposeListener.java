package unnamed;

import com.frame.library.refresh.constant.RefreshState;

/**
 * 多功能监听器: what a header or footer hears of the layout besides its own moves.
 */
public interface OnMultiPurposeListener {
    /**
     * The layout's state changed, e.g. from PullDownToRefresh to ReleaseToRefresh.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
