/*
 * Shows the user's history as a paged two-column goods grid, loaded through WishListPresenter with
 * the argument 2. A pull refresh asks for page 1, and load more asks for the page after
 * currentPage. showGoodsList replaces or extends the adapter, records the page and switches
 * between the content and empty states. The right title text clears the whole history, and
 * onRefreshComplete then empties the grid. Failures of the list request show a full-screen state
 * when nothing is loaded and a toast otherwise.
 */
package com.welvozo.activity.account;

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
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import unnamed.GoodsTagContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.ToastUtils;
import unnamed.WishListPresenter;

/**
 * 历史记录
 */
public class HistoryListActivity extends BaseSwipeMoreActivity implements GoodsTagContract.View2 {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.fast_scroll_iv)
    ImageView ivFastScroll;
    /**
     * The last page shown by showGoodsList; load more requests the one after it.
     */
    private int currentPage = 1;
    private GoodsVerTwoAdapter adapter;
    private WishListPresenter historyPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.my_history);
        titleBar.setRightText(getString(R.string.history_clear));
        historyPresenter = new WishListPresenter(this);
        initRefreshLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new FastScrollGridLayoutManager(this, 2));
        // Two columns with 7dp spacing between items.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2,
                DensityUtils2.dp2px(this, 7.0F), true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(new BackToTopScrollListener(mRecyclerView, ivFastScroll));
        adapter = new GoodsVerTwoAdapter(this);
        adapter.setShowCommission(false);
        adapter.setEntrance(EntranceEnum.HISTORY);
        mRecyclerView.setAdapter(adapter);
        mXStateController.setEmptyText(getString(R.string.no_history_record));
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                // Both the empty view's content tap and the error view's reload return to the
                // content state and reload from page 1.
                mXStateController.showContent();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {
                postEvent(223);
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // Starts the first load when the screen opens.
        startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled when the screen is destroyed.
        if (historyPresenter != null) {
            historyPresenter.cancel();
        }
        historyPresenter = null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, whose result replaces the grid in showGoodsList.
        historyPresenter.loadWishList(2, 1);
    }

    @Override
    public void onLoadMore() {
        historyPresenter.loadWishList(2, currentPage + 1);
    }

    /**
     * Clears the history when there is something to clear.
     */
    @Override
    public void onRightTextClick() {
        // No request is sent when the grid is empty, such as right after a clear.
        if (hasItems()) {
            showLoading();
            historyPresenter.clearWishList(2);
        }
    }

    @Override
    public void onRefreshComplete() {
        hideLoading();
        // Clearing succeeded, so the adapter is emptied and the empty state is shown without a
        // reload.
        adapter.setNewData(null);
        mXStateController.showEmpty();
    }

    @Override
    public void showTags(List<String> demandTags) {
    }

    @Override
    public void showGoodsList(int page, List<GoodInfo> datas) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the data even when it is empty; later pages are appended only when they
        // have items.
        if (page == 1) {
            adapter.setNewData(datas);
        } else {
            if (!ListUtils.isEmpty(datas)) {
                adapter.addData(datas);
            }
        }
        // The page is recorded even when it came back empty: an empty page 3 sets currentPage to 3
        // and turns load more off.
        currentPage = page;
        // Another page is assumed while the last one had items, so paging stops only after one
        // empty response.
        boolean hasNext = !(ListUtils.isEmpty(datas));
        if (hasNext) {
            setLoadMoreEnabled(true);
        } else {
            setLoadMoreEnabled(false);
        }
        // The state follows the adapter rather than the page, so an empty later page keeps the
        // earlier items on screen.
        if (hasItems()) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noNetErrorView(String errorMsg) {
        hideLoading();
        finishRefresh();
        // Only a failure whose message equals the list request name can show the full-screen
        // no-network view, and only when the grid is empty. Otherwise the loaded items stay and a
        // toast appears.
        if ("product.member.collect.list".equals(errorMsg)) {
            if (!hasItems()) {
                mXStateController.showNoNetError();
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, R.string.error_no_net);
            }
        } else {
            ToastUtils.show(context, R.string.error_no_net);
        }

    }

    @Override
    public void noContentView(String emptyMsg, int requestType, String tag) {

    }

    @Override
    public void errorView(String errorMsg, int code, String tag, long orderId) {
        hideLoading();
        finishRefresh();
        // The same rule as above, keyed on the tag: an empty grid shows the error view, while a
        // filled one keeps its items.
        if ("product.member.collect.list".equals(tag)) {
            if (!hasItems()) {
                mXStateController.showError(errorMsg);
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, errorMsg);
            }
        } else {
            ToastUtils.show(context, errorMsg);
        }
    }

    private boolean hasItems() {
        // A missing adapter counts as empty.
        return adapter != null && adapter.getItemCount() > 0;
    }
}
