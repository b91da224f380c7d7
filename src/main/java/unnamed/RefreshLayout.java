/*
 * Settings interface for a pull-to-refresh container. Every setter returns the layout, so calls
 * can be chained. getLayout exposes the root ViewGroup, and isEnableRefresh is the only method
 * that reads back a switch. autoRefresh and autoLoadMore also return the layout.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 刷新视图
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setPrimaryColors(int... primaryColors);

    /**
     * Get the root view
     */
    ViewGroup getLayout();

    /**
     * @param enabled false 禁止下拉
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    boolean isEnableRefresh();

    RefreshLayout autoRefresh();

    RefreshLayout autoLoadMore();

    /**
     * @param enabled false 禁止上拉加载
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableClipFooter(boolean enabled);

    RefreshLayout setEnableNestedScrolling(boolean enabled);

    RefreshLayout setEnableOverScroll(boolean enabled);

    RefreshLayout setEnableFooterFollow(boolean enabled);

    RefreshLayout setEnablePureScroll(boolean enabled);

    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

}
