package com.frame.library.refresh.constant;

/**
 * States of a SwipeRefreshLayout: idle, pulled (not far enough / far enough to trigger), busy and
 * finishing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
