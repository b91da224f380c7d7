/*
 * Shows search results as a paged two-column product grid. A ProductSearchPresenter is created in
 * onCreate and holds all query state: keyword, category, SKU/SPU, order, imported flag, price
 * range and the current page. UI actions change that state and then call reloadData. Those actions
 * are the sales-order bar, new keywords from the hosting activity and a filter result for request
 * 1001. Results come back through the View2 callbacks. showGoodsResult either replaces or appends
 * the list and records the page. The error callbacks keep the current items visible behind a toast
 * when there are any, and otherwise switch the state controller to the matching full-screen state.
 */
package com.welvozo.activity.market.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.layoutmanger.FastScrollGridLayoutManager;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.bean.FilterParamsBean;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.constants.ImportedEnum;
import com.welvozo.constants.OrderByEnum;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BackToTopScrollListener;
import unnamed.BaseFragment2;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import unnamed.GoodsResultContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.ProductSearchPresenter;
import unnamed.ToastUtils;

public class GoodsSearchFragment extends BaseFragment2 implements GoodsResultContract.View2 {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.out_side_ll)
    LinearLayout out_side_ll;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fast_scroll_iv)
    ImageView ivFastScroll;

    /**
     * Not bound by annotation. initFilterBar looks them up in the filter bar it inflates, so they
     * are null until initView runs.
     */
    TextView soldGoodTv;
    TextView filterGoodTv;

    private ProductSearchPresenter presenter;
    private GoodsVerTwoAdapter adapter;
    /**
     * Defaults to SEARCH when no arguments are present. Otherwise it is replaced with the value
     * parsed from the "entrance" argument.
     */
    private EntranceEnum entrance = EntranceEnum.SEARCH;

    /**
     * The argument keys match the ones the activity reads from its intent. The entrance is stored
     * by its string value and parsed back in onCreate.
     */
    public static GoodsSearchFragment newInstance(String categoryId, String keywords, String skuId, String spuId, EntranceEnum entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", categoryId);
        bundle.putString("DATA2", keywords);
        bundle.putString("DATA3", skuId);
        bundle.putString("DATA4", spuId);
        bundle.putString("entrance", entrance.getValue());
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made here, before any view exists, so initView and the filter bar can
        // rely on it.
        presenter = new ProductSearchPresenter(this);
        // Any value missing from the arguments is passed to the presenter as null.
        String categoryId = null, keywords = null, skuId = null, spuId = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("DATA");
            keywords = bundle.getString("DATA2");
            skuId = bundle.getString("DATA3");
            spuId = bundle.getString("DATA4");
            entrance = EntranceEnum.getEntrance(bundle.getString("entrance"));
        }
        presenter.setKeyword(keywords);
        presenter.setCategoryId(categoryId);
        presenter.setSkuId(skuId);
        presenter.setSpuId(spuId);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must come before updateFilterTextColors can run, because it assigns soldGoodTv and
        // filterGoodTv.
        initFilterBar();
        initRefreshLayout(mRefreshLayout);
        // Two columns with 8dp spacing. This span count has to match the grid layout manager's 2
        // on the next lines.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, DensityUtils2.dp2px(getContext(), 8.0F), true);
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        mRecyclerView.setLayoutManager(new FastScrollGridLayoutManager(getActivity(), 2));
        mRecyclerView.addOnScrollListener(new BackToTopScrollListener(mRecyclerView,ivFastScroll));
        adapter = new GoodsVerTwoAdapter(getContext());
        adapter.setEntrance(entrance);
        mRecyclerView.setAdapter(adapter);
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                reloadData();
            }

            @Override
            public void onSubmitClick() {
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                reloadData();
            }
        });
        // The first load: with the new adapter empty, this shows the loading state and requests
        // page 1.
        reloadData();
    }

    private void initFilterBar() {
        // Inflated against out_side_ll for its layout params but not attached. It is then added at
        // index 0, so the filter bar sits above the rest of that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_goods_filter, out_side_ll, false);
        out_side_ll.addView(view, 0);
        LinearLayout soldGoodLayout = (LinearLayout) view.findViewById(R.id.ll_sold_good);
        LinearLayout filterGoodLayout = (LinearLayout) view.findViewById(R.id.ll_filter_good);
        soldGoodTv = (TextView) view.findViewById(R.id.tv_sold_good);
        filterGoodTv = (TextView) view.findViewById(R.id.tv_filter_good);
        updateFilterTextColors();
        soldGoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sets sales order, with no toggle back. Repeated taps just reload with
                // the same order.
                presenter.setOrderBy(OrderByEnum.ORDER_SALE);
                updateFilterTextColors();
                reloadData();
            }
        });

        filterGoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen with the presenter's current values. Request code 1001
                // is the one onActivityResult checks.
                UISkipUtils.gotoFilterActivity(GoodsSearchFragment.this, presenter.getCategoryId(),
                        presenter.getImportedValue(), presenter.getFromPrice(), presenter.getToPrice(), 1001);
            }
        });

    }

    private void updateFilterTextColors() {
        // The filter label always stays dark. Only the sales label changes colour with the current
        // order.
        filterGoodTv.setTextColor(ColorUtils.getColor(context, R.color.color_0a0a0a));

        // The sales label turns red only when the presenter's order value equals ORDER_SALE's.
        // Otherwise it is dark.
        if (presenter != null && OrderByEnum.ORDER_SALE.getValue().equals(presenter.getOrderByValue())) {
            soldGoodTv.setTextColor(ColorUtils.getColor(context, R.color.color_dc2828));
        } else {
            soldGoodTv.setTextColor(ColorUtils.getColor(context, R.color.color_0a0a0a));
        }

    }

    /**
     * Called by the hosting activity for each new search. It changes only the keyword, so the
     * category, filters and order already set stay in force.
     */
    public void searchKeyword(String searchContent) {
        presenter.setKeyword(searchContent);
        reloadData();
    }

    private void reloadData() {
        // With items already shown, the list stays visible and a refresh is started. With none,
        // the loading state is shown and page 1 is requested directly.
        if (hasData()) {
            mXStateController.showContent();
            startRefresh();
        } else {
            mXStateController.showLoading();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        presenter.searchProducts(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one recorded. Example: getPage() is 2, so page 3 is
        // requested.
        presenter.searchProducts(presenter.getPage() + 1);
    }

    @Override
    public void showGoodsResult(int requestType, List<GoodInfo> list) {
        finishRefresh();
        // requestType is the page number that was requested. Page 1 replaces the list. Later pages
        // are appended only when non-empty.
        if (requestType == 1) {
            adapter.setNewData(list);
        } else {
            if (!ListUtils.isEmpty(list)) {
                adapter.addData(list);
            }
        }
        // The requested page becomes the current one even when it came back empty. Example: an
        // empty page 3 still sets the page to 3, and load-more is switched off.
        presenter.setPage(requestType);
        // Load-more stays on while the latest page returned items. The first empty page switches
        // it off.
        if (!ListUtils.isEmpty(list)) {
            setLoadMoreEnabled(true);
        } else {
            setLoadMoreEnabled(false);
        }

        // Decided from the adapter's total, not from this page. So an empty later page keeps the
        // content view.
        if (!hasData()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }

    }


    private boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void noContentView(String message, int sourcePage, String rootNodeName) {
    }

    @Override
    public void noNetErrorView(String message) {
        // Ends the refresh indicator before choosing a view, whichever branch runs.
        finishRefresh();
        if (hasData()) {
            mXStateController.showContent();
            ToastUtils.show(context, R.string.error_no_net);
        } else {
            mXStateController.showNoNetError();
        }
    }

    @Override
    public void errorView(String message, int sourcePage, String rootNodeName, long code) {
        finishRefresh();
        // Existing items stay on screen with a toast of the message. Only an empty list gets the
        // full-screen error view with its reload button.
        if (hasData()) {
            mXStateController.showContent();
            ToastUtils.show(context, message);
        } else {
            mXStateController.showError(message);
        }
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's OK result with an intent is handled. A back press or cancel
        // leaves the query unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            FilterParamsBean paramsBean = data.getParcelableExtra("DATA");
            if (paramsBean != null) {
                presenter.setCategoryId(paramsBean.gc_ids);
                // is_imported comes back as an int and is mapped back to the enum before reaching
                // the presenter.
                presenter.setImported(ImportedEnum.getImported(paramsBean.is_imported));
                presenter.setFromPrice(paramsBean.from_price);
                presenter.setToPrice(paramsBean.to_price);
                reloadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and drops the presenter, so no callback reaches this fragment
        // afterwards.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }
}
