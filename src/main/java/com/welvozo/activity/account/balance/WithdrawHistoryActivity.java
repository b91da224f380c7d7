/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more, fetched
 * through WithdrawHistoryPresenter, which answers through the HistoryView callbacks. A refresh
 * asks for page 1 and load-more asks for the page after the last one received. showWithdrawList
 * records the returned page, clears the list on page 1 and appends the rest. The state controller
 * switches between loading, content, empty and error. A failure toasts over rows already shown, or
 * fills the screen when the list is empty. Tapping a row opens the withdrawal details by its id.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.ListWithdrawHistoryAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseSwipeRecyclerMoreActivity;
import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawHistoryContract;
import unnamed.WithdrawHistoryPresenter;

public class WithdrawHistoryActivity extends BaseSwipeRecyclerMoreActivity<WithdrawDetailsInfo> implements WithdrawHistoryContract.HistoryView {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    private WithdrawHistoryPresenter presenter;

    /**
     * Last page number delivered to showWithdrawList; starting at 1 makes the first load-more ask
     * for page 2.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.withdra_history_title);
        initRefreshLayout(R.id.refresh_layout);
        // dataList belongs to the base class and is shared with the adapter, so the adapter shows
        // whatever it holds once notifyDataChanged runs.
        initRecyclerView(R.id.recycler_view, new ListWithdrawHistoryAdapter(this, dataList));

        // Created before startRefresh at the end of initView, because onRefresh calls the
        // presenter.
        presenter = new WithdrawHistoryPresenter(this);

        // Tapping the empty view shows the loader and reloads from page 1; the submit button does
        // nothing here.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showLoading();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {

            }
        });

        // Reload from the error view works the same way: loading state, then a page-1 request.
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                onRefresh();
            }
        });

        startRefresh();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        // position indexes dataList directly, so the list and the adapter must stay in step.
        UISkipUtils.startWithdrawDetailsActivity(this, this.dataList.get(position).getPdc_id());
    }

    @Override
    public void onRefresh() {
        presenter.loadWithdrawHistory(1);
    }

    @Override
    public void onLoadMore() {
        // For example, once page 3 has been shown this asks for page 4; page itself changes only
        // when a result arrives.
        presenter.loadWithdrawHistory(page + 1);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showWithdrawList(int page, List<WithdrawDetailsInfo> history) {
        finishRefresh();
        // The page comes from the response rather than the request, so an out-of-order reply still
        // sets the counter.
        this.page = page;
        if (page == 1) {
            dataList.clear();
        }

        // A null or empty page ends paging by turning load-more off; the next page that has items,
        // such as a fresh refresh, turns it back on.
        if (ListUtils.isEmpty(history)) {
            finishLoadMore();
            setLoadMoreEnabled(false);
        } else {
            dataList.addAll(history);
            finishLoadMore();
            setLoadMoreEnabled(true);
        }
        notifyDataChanged();

        // Decided after merging, so an empty first page shows the empty view, while an empty later
        // page keeps the rows already loaded.
        if (dataList.size() > 0) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
    }

    @Override
    public void noNetErrorView(String error) {
        finishRefresh();
        // Rows already loaded are kept; the toast uses a fixed server-error string and the error
        // argument is not shown.
        if (dataList.size() > 0) {
            mXStateController.showContent();
            ToastUtils.show(this, R.string.error_server_error);
        } else {
            mXStateController.setErrorState(getString(R.string.error_server_error));
        }
    }

    @Override
    public void noContentView(String error, int requestCode, String from) {
        finishRefresh();
        // With no rows, a no-content reply shows the empty state rather than the error state.
        if (dataList.size() > 0) {
            mXStateController.showContent();
            ToastUtils.show(this, error);
        } else {
            mXStateController.showEmpty();
        }
    }

    @Override
    public void errorView(String error, int code, String from, long timestamp) {
        finishRefresh();
        if (dataList.size() > 0) {
            mXStateController.showContent();
            ToastUtils.show(this, error);
        } else {
            mXStateController.setErrorState(error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only in initView.
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
