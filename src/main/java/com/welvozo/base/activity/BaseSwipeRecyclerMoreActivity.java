/*
 * Adds paging to the list screen. The refresh layout gets a listener that sends the end-of-list
 * load to onLoadMore and the pull to onRefresh. A BaseGoodsAdapter given to initRecyclerView
 * reports row taps to onItemClick. Subclasses fill dataList a page at a time. Loading more stays
 * off until setLoadMoreEnabled(true), and finishLoadMore or hideLoading ends a request.
 */
package com.welvozo.base.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.frame.library.refresh.SwipeRefreshLayout;

import unnamed.BaseGoodsAdapter;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;

/**
 * A refreshable, paged list. Loading the next page stays off until a page says there is more
 * (setLoadMoreEnabled). Row taps of a BaseGoodsAdapter arrive in onItemClick.
 */
public abstract class BaseSwipeRecyclerMoreActivity<T> extends BaseSwipeRecyclerActivity<T>
        implements BaseGoodsAdapter.OnItemClickListener2 {

    @Override
    protected void initRefreshLayout(SwipeRefreshLayout layout) {
        super.initRefreshLayout(layout);
        // This listener forwards onRefresh to the same method that super's listener uses, so a
        // pull reaches onRefresh either way.
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BaseSwipeRecyclerMoreActivity.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseSwipeRecyclerMoreActivity.this.onRefresh();
            }
        });
    }

    @Override
    protected void initRecyclerView(int recyclerViewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        super.initRecyclerView(recyclerViewId, layoutManager, adapter);
        // Other adapters get no click listener, so onItemClick fires only for BaseGoodsAdapter
        // rows.
        if (adapter instanceof BaseGoodsAdapter) {
            ((BaseGoodsAdapter) adapter).setOnItemClickListener(this);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * Unlike finishRefresh, this ends only the page load and leaves the refresh state alone.
     */
    protected void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void onLoadMore() {
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
    }
}
