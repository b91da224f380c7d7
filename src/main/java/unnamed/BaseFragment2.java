package unnamed;

import com.frame.library.refresh.SwipeRefreshLayout;

/**
 * A fragment whose refresh layout also loads the next page at the end of the list, until a page
 * says there is no more (setLoadMoreEnabled).
 */
public class BaseFragment2 extends BaseFragment3 {

    @Override
    protected void initRefreshLayout(SwipeRefreshLayout layout) {
        super.initRefreshLayout(layout);
        layout.setEnableLoadMore(true);
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BaseFragment2.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseFragment2.this.onRefresh();
            }
        });
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * Paging starts over, for example after the list's filter changed: loading more is on again.
     */
    protected void resetPaging() {
        setLoadMoreEnabled(true);
    }

    /**
     * A list that does not page has nothing more to load: loading more is turned off.
     */
    public void onLoadMore() {
        setLoadMoreEnabled(false);
        finishRefresh();
    }
}
