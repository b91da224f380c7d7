/*
 * Shows a searchable two-column goods grid with a filter menu, loading pages through
 * SearchProductPresenter. bindSpecial passes the section's category and method to the presenter
 * and loads page 1 if the grid is empty. refresh and loadMore start further loads one at a time,
 * guarded by the requesting flag. Results return through showGoodsPage and failures through the
 * error callbacks, and each clears the flag; showGoodsPage and two of the error callbacks also
 * report to the MarketItemCallback set with setListener, if any.
 */
package com.welvozo.adapter.speical.market.holder;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketMenuView;
import com.welvozo.view.MarketResidentView;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.GoodsPageContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.MarketItemCallback;
import unnamed.SearchProductPresenter;

public class MarketGoodSearchHolder extends BaseSpecialHolder implements GoodsPageContract.View2 {
    @BindView(R.id.market_menu_view)
    MarketMenuView menuView;
    @BindView(R.id.ver_recycler_view)
    RecyclerView recyclerView;
    private GoodsVerTwoAdapter adapter;
    private MarketItemCallback listener;
    /**
     * True while a page load is pending; every callback except onLoadingView clears it.
     */
    private boolean requesting = false;
    /**
     * Holds the flag given to the last refresh or loadMore, which is handed back to the listener
     * with the result or the error text.
     */
    private boolean isRefresh = false;
    private final SearchProductPresenter pager = new SearchProductPresenter(this);

    public MarketGoodSearchHolder(View view, MarketMenuView.OnMarketMenuClickListener listener) {
        super(view);
        // The menu gets this holder and the click listener passed to the constructor.
        menuView.setHolder(this);
        menuView.setOnMarketMenuClicListener(listener);
        final GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, DensityUtils2.dp2px(getContext(), 7.0F), true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new GoodsVerTwoAdapter(getContext());
        // A white empty view, 200 dp high, is set as the adapter's empty view.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getContext(), 200.0F)));
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // Without a search block, the presenter keeps whatever category it had before.
        if (info.getSearch() != null) {
            pager.setCategoryId(info.getSearch().getCategory_id());
        }
        pager.setMethodName(info.getMethod());
        if (!hasData()) {
            refresh(false);
        }
    }

    private boolean hasData() {
        return adapter.getData().size() > 0;
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void showGoodsPage(int button, List<GoodInfo> category) {
        // button is used as the page number: page 1 replaces the grid even when empty, while later
        // pages are appended and recorded only if non-empty. Example: at page 3 a loadMore asks
        // for page 4; if page 4 is empty the current page stays 3, so the next loadMore asks for
        // page 4 again.
        if (button == 1) {
            adapter.setNewData(category);
            pager.setCurrentPage(button);
        } else {
            if (!ListUtils.isEmpty(category)) {
                adapter.addData(category);
                pager.setCurrentPage(button);
            }
        }
        requesting = false;
        if (listener != null) {
            listener.onMarketItemChanged(this, isRefresh, button);
        }
    }

    /**
     * Returns the flag after the call, which is true while a request is pending, whether it was
     * started here or earlier.
     */
    public boolean refresh(boolean isAppBarCollapsed) {
        logger.d("isRequesting: " + requesting);
        if (!requesting) {
            requesting = true;
            this.isRefresh = isAppBarCollapsed;
            pager.loadPage(1);
        }
        return requesting;
    }

    public boolean loadMore(boolean isAppBarCollapsed) {
        logger.d("isRequesting: " + requesting);
        if (!requesting) {
            requesting = true;
            this.isRefresh = isAppBarCollapsed;
            // With an empty grid, loading more starts from page 1 instead of the page after the
            // current one.
            if (!hasData()) {
                pager.loadPage(1);
            } else {
                pager.loadPage(pager.getCurrentPage() + 1);
            }
        }
        return requesting;
    }

    @Override
    public void noNetErrorView(String msg) {
        requesting = false;
        if (listener != null) {
            listener.onMarketItemTextChanged(this, isRefresh, getString(R.string.error_no_net));
        }
    }

    /**
     * No content only clears the flag; the listener is not told.
     */
    @Override
    public void noContentView(String msg, int code, String token) {
        requesting = false;
    }

    @Override
    public void errorView(String msg, int code, String token, long page) {
        requesting = false;
        if (listener != null) {
            listener.onMarketItemTextChanged(this, isRefresh, msg);
        }
    }

    public SearchProductPresenter getSearchPresenter() {
        return pager;
    }

    public MarketGoodSearchHolder setListener(MarketItemCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Registers, for this position, a provider that makes a copy of the filter menu for the
     * resident view to show; the menu itself stays in the holder.
     */
    @Override
    public void onBindFilter(MarketResidentView residentView, BaseSpecialInfo info, int position) {
        residentView.addStateControl(position, true, new MarketResidentView.ViewProvider() {
            @Override
            public View provideView() {
                return menuView.copy(getContext());
            }
        }, 45);
    }
}
