/*
 * Lists balance transaction log entries page by page, with a date range, a type filter popup and
 * expense and income totals. initView wires the popup and the empty and error views, then starts a
 * refresh. onRefresh resets pageNum to 1 and asks BalanceLogPresenter for logs, and onLoadMore
 * asks for the current pageNum. Results come back through showTransDetails, which clears dataList
 * only for page 1, appends the rows, advances pageNum and adopts the range the server reports. The
 * filter fields and startTime/endTime are shared state: the date dialog and onFilter set them, and
 * every later page request reuses them.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.adapter.ListTransDetailsAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseSwipeRecyclerMoreActivity;
import com.welvozo.bean.personal.balance.TransDetailsInfo;
import com.welvozo.bean.personal.balance.TransDetailsItemInfo;
import com.welvozo.bean.personal.balance.TransTypeInfo;
import com.welvozo.dialog.DateTimeDialogFragment;
import com.welvozo.popup.PopupTransFilterView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BalanceLogPresenter;
import unnamed.BasePopupWindow;
import unnamed.DateFormatter;
import unnamed.ErrorView;
import android.support.v4.app.FragmentTransaction;
import unnamed.ListUtils;
import unnamed.ColorUtils;
import unnamed.ToastUtils;
import unnamed.TransDetailsContract;

/**
 * description：交易详情
 */
public class TransDetailsActivity extends BaseSwipeRecyclerMoreActivity<TransDetailsItemInfo> implements View.OnClickListener, PopupTransFilterView.OnFilterListener, TransDetailsContract.View2 {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.time_tv)
    TextView tvTime;
    @BindView(R.id.expense_tv)
    TextView tvExpense;
    @BindView(R.id.income_tv)
    TextView tvIncome;

    /**
     * Created once in initView. onRightTextClick and showTransTypes use it without a null check,
     * so they rely on initView having run first.
     */
    private PopupTransFilterView filterPopup;
    private BalanceLogPresenter presenter;

    /**
     * Range bounds in milliseconds. They start at 0 and are overwritten from each log response
     * (seconds times 1000), so the next page or refresh sends the range the server last reported
     * unless the date dialog changes it.
     */
    private long startTime;
    private long endTime;
    /**
     * Set only by onFilter and null until a filter is applied. They are passed unchanged to every
     * log request, refresh and load more alike.
     */
    private String transTypeId;
    private String filterParamH;
    private String filterParamI;
    /**
     * Next page to request. onRefresh resets it to 1 and each non-null log response increments it,
     * so a page 1 reply followed by load more asks for page 2.
     */
    private int pageNum = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.trans_details_title);
        titleBar.setRightText(getString(R.string.btn_filter));
        titleBar.getRightText().setTextColor(ColorUtils.getColor(this, R.color.color_353b48));
        titleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xl_icon, 0);
        presenter = new BalanceLogPresenter(this);
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView(R.id.recycler_view, new ListTransDetailsAdapter(this, dataList));
        // The popup is built once. Its dismiss callback restores the arrow icon that
        // onRightTextClick swaps when it opens.
        if (filterPopup == null) {
            filterPopup = new PopupTransFilterView(this);
            filterPopup.setOnFilterListener(this);
            filterPopup.setDismissCallback(new BasePopupWindow.DismissCallback() {
                @Override
                public void onDismissed() {
                    titleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.xl_icon, 0);
                }
            });
        }
        // Tapping the empty view returns to content and refreshes from page 1. The submit action
        // does nothing on this screen.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onSubmitClick() {
            }

            @Override
            public void onContentClick() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // 重新加载
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // Starts the first load only after the popup and the state views are wired, so early
        // callbacks find them ready.
        startRefresh();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
        super.onItemClick(vh, v, position);
        // position indexes dataList directly, so the adapter rows must match the list one to one.
        UISkipUtils.startTransDetailsItemActivity(this, dataList.get(position).getLg_id());
    }

    @Override
    public void onRefresh() {
        // Types are reloaded only while the popup has no selection, so a refresh with a filter
        // picked keeps the popup's current type list.
        if (filterPopup == null || !filterPopup.hasSelection()) {
            presenter.loadTransTypes();
        }
        // Page 1 makes showTransDetails clear the list before appending, so a refresh replaces the
        // rows instead of extending them.
        pageNum = 1;
        presenter.loadTransLogs(transTypeId, filterParamH, filterParamI, startTime, endTime, pageNum);
    }

    @Override
    public void onLoadMore() {
        // pageNum was already advanced by the last response, so this asks for the page after the
        // ones shown.
        presenter.loadTransLogs(transTypeId, filterParamH, filterParamI, startTime, endTime, pageNum);
    }

    @Override
    public void onRightTextClick() {
        titleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.xl1l_icon, 0);
        filterPopup.showAsDropDown(titleBar);
    }

    @OnClick({R.id.time_iv})
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.time_iv) {
            // The dialog opens on the current range. commitAllowingStateLoss lets the add go
            // through even after the activity state was saved, where a plain commit would throw.
            final DateTimeDialogFragment dialogFragment = DateTimeDialogFragment.newInstance(startTime, endTime);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!dialogFragment.isAdded()) transaction.add(dialogFragment, DateTimeDialogFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
            dialogFragment.setListener(new DateTimeDialogFragment.DateTimeSelectListener() {
                @Override
                public void onCancel() {
                    dialogFragment.dismiss();
                }

                @Override
                public void onConfirm(long startTimeValue, long endTimeValue) {
                    dialogFragment.dismiss();
                    startTime = startTimeValue;
                    endTime = endTimeValue;
                    tvTime.setText(DateFormatter.formatDate(startTime) + " ~ " + DateFormatter.formatDate(endTime));
                    startRefresh();
                }
            });
        }
    }

    @Override
    public void onFilter(TransTypeInfo transTypeInfo, String h, String i) {
        // transTypeInfo is null while no tag is picked. Its id filters every later page until the
        // next onFilter call.
        transTypeId = transTypeInfo == null ? null : transTypeInfo.getId();
        filterParamH = h;
        filterParamI = i;
        startRefresh();
    }

    @Override
    public void showTransTypes(List<TransTypeInfo> transTypes) {
        filterPopup.setTypes(transTypes);
    }

    /**
     * A null response only ends the refresh. The list, totals, range text and state view stay as
     * they were.
     */
    @Override
    public void showTransDetails(TransDetailsInfo response) {
        finishRefresh();
        if (response != null) {
            if (pageNum == 1) {
                dataList.clear();
            }
            if (!ListUtils.isEmpty(response.getList())) {
                dataList.addAll(response.getList());
            }
            notifyDataChanged();
            // Load more stays enabled only while the last page returned items. An empty page turns
            // it off, although pageNum still advances.
            setLoadMoreEnabled(!ListUtils.isEmpty(response.getList()));
            pageNum++;
            // Server timestamps are seconds; multiplying by 1000L gives milliseconds, e.g.
            // 1700000000 becomes 1700000000000, in long arithmetic.
            startTime = response.getStart_timestamp() * 1000L;
            endTime = response.getEnd_timestamp() * 1000L;
            tvTime.setText(DateFormatter.formatDate(startTime) + " ~ " + DateFormatter.formatDate(endTime));
            tvExpense.setText(getString(R.string.expense_amount, response.getExpense()));
            tvIncome.setText(getString(R.string.income_amount, response.getIncome()));
            // The empty state is chosen from the merged list, so an empty later page keeps the
            // rows already shown.
            if (dataList.isEmpty()) {
                mXStateController.showEmpty();
            } else {
                mXStateController.showContent();
            }
        }
    }

    /**
     * Only failures of the user.balance.log call change the view; calls with other api names are
     * ignored. If rows are already shown, the error is a toast over the kept content instead of a
     * full-screen error.
     */
    @Override
    public void noNetErrorView(String api) {
        if ("user.balance.log".equals(api)) {
            finishRefresh();
            if (dataList.isEmpty()) {
                mXStateController.showError(getString(R.string.error_server_error));
            } else {
                mXStateController.showContent();
                ToastUtils.show(this, getString(R.string.error_server_error));
            }
        }
    }

    @Override
    public void noContentView(String msg, int code, String api) {
        if ("user.balance.log".equals(api)) {
            finishRefresh();
            if (dataList.isEmpty()) {
                mXStateController.showEmpty();
            } else {
                mXStateController.showContent();
                ToastUtils.show(this, msg);
            }
        }
    }

    /**
     * Same pattern as noContentView, but an empty list gets an error state carrying the server
     * message instead of the empty view.
     */
    @Override
    public void errorView(String msg, int code, String api, long elapsedRealtime) {
        if ("user.balance.log".equals(api)) {
            finishRefresh();
            if (dataList.isEmpty()) {
                mXStateController.setErrorState(msg);
            } else {
                mXStateController.showContent();
                ToastUtils.show(this, msg);
            }
        }
    }

    @Override
    public void onLoadingView() {

    }

    /**
     * Cancelling the presenter stops pending requests from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_details;
    }
}
