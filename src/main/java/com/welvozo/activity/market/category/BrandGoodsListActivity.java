/*
 * Shows one brand's goods in a two-column grid with pull-to-refresh and paging. initView reads the
 * brand id and name from the intent and wires the presenter, the adapter and the state view, then
 * starts the first load. onRefresh asks the presenter for page 1, and onLoadMore asks for the page
 * after currentPage. The presenter answers through showGoods or one of the error callbacks. Each
 * callback stops the refresh indicator and shows the content, empty or error view, depending on
 * whether the adapter holds any items.
 */
package com.welvozo.activity.market.category;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.frame.library.base.layoutmanger.FastScrollGridLayoutManager;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseSwipeMoreActivity;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BackToTopScrollListener;
import unnamed.BrandSkuContract;
import unnamed.BrandSkuPresenter;
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.ToastUtils;

public class BrandGoodsListActivity
        extends BaseSwipeMoreActivity implements BrandSkuContract.View2 {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fast_scroll_iv)
    ImageView ivFastScroll;
    private GoodsVerTwoAdapter goodsAdapter;
    private BrandSkuPresenter presenter;
    private String brandId;
    private String brandName;

    /**
     * Changed only in showGoods, to the page the presenter reports, so a failed load-more leaves
     * it alone and the next attempt asks for the same page again.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id is passed unchanged to every loadBrandSkus call, and the name is used only for
        // the centre title.
        brandId = getIntent().getStringExtra("DATA");
        brandName = getIntent().getStringExtra("DATA2");
        titleBar.setCenterTitle(brandName);
        // The presenter holds this view and reports results through the BrandSkuContract.View2
        // callbacks below.
        presenter = new BrandSkuPresenter(this);
        initRefreshLayout(mRefreshLayout);
        // The grid uses two spans and the spacing decoration is also built for two columns, so
        // keep the two values the same.
        mRecyclerView.setLayoutManager(new FastScrollGridLayoutManager(this, 2));
        GridSpacingItemDecoration gridSpacingItemDecoration =
                new GridSpacingItemDecoration(2, DensityUtils2.dp2px(this, 7.0F), true);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        mRecyclerView.addOnScrollListener(new BackToTopScrollListener(mRecyclerView, ivFastScroll));
        goodsAdapter = new GoodsVerTwoAdapter(this);
        goodsAdapter.setEntrance(EntranceEnum.BRANDZONE_GOODLIST);
        mRecyclerView.setAdapter(goodsAdapter);

        mXStateController.setEmptyText(getString(R.string.brand_zone_empty));
        // Tapping the empty view switches back to content and reloads from page 1.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showContent();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {

            }
        });

        // A reload from the error view also starts again from page 1, not from currentPage.
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // Content is shown before the first request, so the list stays blank until a callback
        // picks a state.
        mXStateController.showContent();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadBrandSkus(brandId, 1);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 3 has arrived this asks for page 4.
        presenter.loadBrandSkus(brandId, currentPage + 1);
    }

    /**
     * Page 1 always replaces the list, even when it is empty, while later pages are appended only
     * when non-empty. Load-more stays on only while the last page had items. For example, if page
     * 2 comes back empty, currentPage becomes 2, load-more is turned off, page 1's items remain,
     * and the content view is shown.
     */
    @Override
    public void showGoods(int page, List<GoodInfo> data) {
        finishRefresh();
        // the first page replaces the list, later pages are appended
        if (page == 1) {
            goodsAdapter.setNewData(data);
        } else {
            if (!ListUtils.isEmpty(data)) {
                goodsAdapter.addData(data);
            }
        }
        // The page is recorded even when it came back empty, so paging would resume after it.
        currentPage = page;
        if (!ListUtils.isEmpty(data)) {
            setLoadMoreEnabled(true);
        } else {
            setLoadMoreEnabled(false);
        }
        // The empty view appears only when the adapter holds nothing at all, for example when page
        // 1 returns no goods.
        if (hasData()) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
    }

    /**
     * The full-screen no-network view is used only when there is nothing to show; otherwise the
     * list stays and a toast reports the error.
     */
    @Override
    public void noNetErrorView(String s) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.showNoNetError();
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    @Override
    public void noContentView(String reason, int responseCode, String msg) {

    }

    /**
     * Uses getItemCount, so anything the adapter counts as an item counts as data; a null adapter
     * counts as empty.
     */
    private boolean hasData() {
        return !(goodsAdapter == null || goodsAdapter.getItemCount() <= 0);
    }

    /**
     * Follows the same rule as noNetErrorView, but shows the server message in the error view or
     * in the toast.
     */
    @Override
    public void errorView(String errorMsg, int responseCode, String id, long requestTime) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.showError(errorMsg);
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, errorMsg);
        }
    }

    @Override
    public void onLoadingView() {

    }
}
