/*
 * Connects a SwipeRefreshLayout to the screen's onRefresh. initRefreshLayout stores the layout in
 * a package-visible field, which the subclasses in this package reuse. It turns pulling on only
 * when isRefreshEnabled says so and keeps load-more off. Because hideLoading also ends the
 * spinner, one call after a reply clears both the dialog and the refresh state.
 */
package com.welvozo.base.activity;

import com.frame.library.refresh.SwipeRefreshLayout;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * A loading screen with pull-to-refresh. The pull, and startRefresh, end in onRefresh;
 * finishRefresh stops the spinner.
 */
public abstract class BaseSwipeActivity extends BaseLoadActivity {

    SwipeRefreshLayout refreshLayout;

    /**
     * The id must name a SwipeRefreshLayout in the content view that is already set.
     */
    protected void initRefreshLayout(int refreshLayoutId) {
        initRefreshLayout((SwipeRefreshLayout) findViewById(refreshLayoutId));
    }

    protected void initRefreshLayout(SwipeRefreshLayout layout) {
        refreshLayout = layout;
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        // Load-more starts off here, and subclasses switch it on page by page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                BaseSwipeActivity.this.onRefresh();
            }
        });
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Shows the refresh spinner and refreshes; without a refresh layout it only refreshes.
     */
    protected void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        } else {
            onRefresh();
        }
    }

    protected void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void onRefresh() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // This runs on every hideLoading, including the one BaseLoadActivity makes in onDestroy,
        // so the spinner and any load-more indicator stop with the dialog.
        finishRefresh();
    }
}
