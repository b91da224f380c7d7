/*
 * Shows a recommended-goods section as a two-column grid that loads its own pages through a
 * SearchProductPresenter, with this holder as the presenter's view. bindSpecial sets the
 * presenter's method from the section and starts the first load only while the grid is empty.
 * refresh and loadMore share one isRequesting flag that makes them do nothing while a request is
 * out. Each result or error callback clears that flag. Results and errors go to the optional
 * MarketItemCallback, together with whether the request was a load-more.
 */
package com.welvozo.adapter.speical.market.holder;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;
import com.welvozo.view.MarketResidentView;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.GoodsPageContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.MarketItemCallback;
import unnamed.SearchProductPresenter;

/**
 * 系统推荐
 */

public class MarketRecommendHolder extends BaseSpecialHolder implements GoodsPageContract.View2 {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;

    private GoodsVerTwoAdapter adapter;
    /**
     * Optional; every notification to it is skipped while it is null.
     */
    private MarketItemCallback listener;
    /**
     * True from the start of a load until a result or error callback; while it is true, refresh
     * and loadMore do nothing.
     */
    private boolean isRequesting = false;
    /**
     * Holds the flag of the request in flight so the callbacks can pass it back to the listener.
     */
    private boolean isLoadingMore = false;
    /**
     * Built with this holder as its view, so results come back through the callback methods below.
     */
    private final SearchProductPresenter presenter = new SearchProductPresenter(this);

    public MarketRecommendHolder(View view) {
        super(view);
        view.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));
        // The more view is hidden here and is not shown anywhere else in this class.
        moreView.setVisibility(View.GONE);
        //recyclerView
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DensityUtils2.dp2px(getContext(), 7.0F), false);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 4dp on both sides and 10dp at the bottom, with no top padding.
        recyclerView.setPadding(DensityUtils2.dp2px(getContext(), 4.0F), 0, DensityUtils2.dp2px(getContext(), 4.0F), DensityUtils2.dp2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new GoodsVerTwoAdapter(getContext());
        // The adapter shows this view while it has no goods: full width, 200dp tall, with a white
        // background.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getContext(), 200.0F)));
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));
            titleView.setTvTitle(info.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        presenter.setMethodName(info.getMethod());
        // Only an empty grid triggers a load, so scrolling this section back into view keeps the
        // pages already loaded. For example, once page 1 has returned 20 goods, the next bind
        // skips refresh.
        if (!hasData()) { //load the recommended goods when there is no data yet
            refresh(false);
        }
    }

    private boolean hasData() {
        // The adapter's data list is the only record of loaded goods; size zero means nothing has
        // loaded yet.
        return adapter.getData().size() > 0;
    }

    @Override
    public void showGoodsPage(int page, List<GoodInfo> items) {
        // Page 1 replaces all goods, even when its list is empty. Later pages are appended, and
        // the current page advanced, only when they contain goods. So an empty page 3 leaves the
        // current page at 2, and the next loadMore asks for page 3 again.
        if (page == 1) {
            adapter.setNewData(items);
            presenter.setCurrentPage(page);
        } else if (!ListUtils.isEmpty(items)) {
            adapter.addData(items);
            presenter.setCurrentPage(page);
        }
        // The flag is cleared before the listener is notified, so the listener can start the next
        // request right away.
        isRequesting = false;

        if (listener != null) {
            listener.onMarketItemChanged(this, isLoadingMore, page);
        }
    }

    @Override
    public void onLoadingView() {
    }

    /**
     * Reloads from page 1 unless a request is already running; the flag passed in is kept for the
     * callbacks to report.
     */
    public boolean refresh(boolean isLoadingMore) {
        logger.d("isRequesting: " + isRequesting);
        if (!isRequesting) {
            isRequesting = true;
            this.isLoadingMore = isLoadingMore;
            presenter.loadPage(1);
        }
        return isRequesting;
    }

    public boolean loadMore(boolean isLoadingMore) {
        logger.d("isRequesting: " + isRequesting);
        if (!isRequesting) {
            isRequesting = true;
            this.isLoadingMore = isLoadingMore;
            // An empty grid starts again from page 1. Otherwise the next page after the last one
            // that returned goods is requested: with a current page of 2, page 3 is requested.
            if (!hasData()) {//如果没有数据则认为需要init
                presenter.loadPage(1);
            } else {
                presenter.loadPage(presenter.getCurrentPage() + 1);
            }
        }
        return isRequesting;
    }

    @Override
    public void noNetErrorView(String message) {
        isRequesting = false;
        if (listener != null) {
            // Reports a fixed no-network text rather than the presenter's message.
            listener.onMarketItemTextChanged(this, isLoadingMore, getString(R.string.error_no_net));
        }
    }

    @Override
    public void noContentView(String message, int serverCode, String code) {
        // Clears the flag but doesn't notify the listener.
        isRequesting = false;
    }

    @Override
    public void errorView(String msg, int serverCode, String code, long cost) {
        isRequesting = false;

        if (listener != null) {
            listener.onMarketItemTextChanged(this, isLoadingMore, msg);
        }
    }

    public MarketRecommendHolder setListener(MarketItemCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Gives the resident filter view its own title view with the same text and background. A view
     * can have only one parent, and the bound title view already sits in this item's layout.
     */
    @Override
    public void onBindFilter(MarketResidentView filterView, BaseSpecialInfo item, int position) {
        if (item.isShowTitle()) {
            MarketItemTitleView titleView = new MarketItemTitleView(getContext());
            titleView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));
            titleView.setTvTitle(item.getTitle());
            filterView.addControl(position, titleView, 45);
        }
    }
}
