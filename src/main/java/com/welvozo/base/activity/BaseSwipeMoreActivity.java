package com.welvozo.base.activity;

import com.frame.library.refresh.SwipeRefreshLayout;

import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;

/**
 * Pull-to-refresh plus loading the next page at the end of the list. Loading more stays off until
 * a page says there is more (setLoadMoreEnabled).
 */
public abstract class BaseSwipeMoreActivity extends BaseSwipeActivity {

    @Override
    protected void initRefreshLayout(SwipeRefreshLayout layout) {
        super.initRefreshLayout(layout);
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BaseSwipeMoreActivity.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseSwipeMoreActivity.this.onRefresh();
            }
        });
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    public void onLoadMore() {
    }
}
