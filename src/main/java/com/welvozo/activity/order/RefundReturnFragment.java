/*
 * Shows a paged list of refund records, filtered by the type and status read from the fragment
 * arguments, inside a view that switches between loading, content, empty and error states.
 * initView builds the adapter, the refresh layout and the presenter, then shows loading and
 * requests the first page. The presenter answers through the View2 callbacks, which share the
 * refunds list and the page counter: showRefunds appends or replaces rows and advances the page,
 * while the error callbacks keep any rows already shown. Pull-to-refresh resets the page to 1, and
 * load-more reuses the advanced page; onRelease cancels the presenter.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.order.refund.RefundBean;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRefreshFragment;
import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.RefundListAdapter;
import unnamed.RefundListContract;
import unnamed.RefundListPresenter;
import unnamed.ToastUtils;

/**
 * 内 容：售后状态列表
 */
public class RefundReturnFragment extends BaseRefreshFragment<RefundBean.ListBean> implements RefundListContract.View2 {


    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RefundListAdapter adapter;
    private RefundListPresenter presenter;
    /**
     * Holds the rows of every page loaded so far; it is cleared only when page 1 arrives, so a
     * refresh replaces the rows and load-more appends to them.
     */
    private final List<RefundBean.ListBean> refunds = new ArrayList<>();

    /**
     * Next page to request: it starts at 1, rises after each showRefunds and is reset to 1 by
     * onRefresh, so after the first load it is 2 and load-more asks for page 2.
     */
    private int page = 1;
    private Integer status = 1;
    private int type = 0;

    /**
     * Type goes under "DATA" and status under "DATA2"; onCreate reads the same keys, so both
     * places must change together.
     */
    public static RefundReturnFragment newInstance(int type, int status) {
        Bundle args = new Bundle();
        args.putInt("DATA", type);
        args.putInt("DATA2", status);
        RefundReturnFragment fragment = new RefundReturnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the defaults stay (type 0, status 1); with arguments a missing key
        // reads as 0 through getInt.
        if (args != null) {
            type = args.getInt("DATA");
            status = args.getInt("DATA2");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refunds_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //列表适配器
        adapter = new RefundListAdapter(context, type);
        //列表刷新
        initRefreshLayout(refreshLayout);
        // The adapter is created just above because initRecyclerView attaches it here, and later
        // callbacks write to it.
        initRecyclerView(recyclerView, adapter);
        //数据结果
        presenter = new RefundListPresenter(this);
        //点击
        adapter.setOnRefundItemListener(new RefundListAdapter.OnRefundItemListener() {
            @Override
            public void onRefundItemClick(RefundBean.ListBean bean, int pos) {
                // The list's type is passed on so the detail screen opens with the same type as
                // this list.
                UISkipUtils.gotoRefundDetail(context, bean.getRefund_id(), type);
            }
        });

        // Retrying from the error view requests the current page without resetting it, so a failed
        // first load asks for page 1 again.
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                loadData();
            }
        });

        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showLoading();
                loadData();
            }

            @Override
            public void onSubmitClick() {

            }
        });

        //加载数据
        mXStateController.showLoading();
        // No callback has run yet, so this first request asks for page 1.
        loadData();
    }

    //----------------------------------------------------------------View2----------------------------------------------------------------

    @Override
    public void showRefunds(List<RefundBean.ListBean> data, int totalCount) {
        //防止加载数据时页面已退出，异步回调导致的异常
        if (!isAlive()) {
            return;
        }

        hideLoading();
        finishRefresh();
        // Only the first page clears the old rows, which lets a refresh replace the list instead
        // of appending a duplicate copy.
        if (page == 1)
            refunds.clear();

        if (!ListUtils.isEmpty(data))
            refunds.addAll(data);

        // The same list instance is handed over each time, so the adapter always sees the full
        // accumulated rows.
        adapter.setData(refunds);
        // The page advances after every response, even an empty one: page 1 with ten rows makes it
        // 2, and an empty page 2 makes it 3 and also turns load-more off.
        page++;
        // Load-more stays on only while the latest response carried rows; totalCount plays no part
        // in this choice.
        setLoadMoreEnabled(!ListUtils.isEmpty(data));

        //加载结果
        if (refunds.isEmpty()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    @Override
    public void onLoadingView() {
        mXStateController.showLoading();
    }

    @Override
    public void noNetErrorView(String log) {
        //防止加载数据时页面已退出，异步回调导致的异常
        if (!isAlive()) {
            return;
        }

        finishRefresh();
        // With nothing on screen the full no-network state is shown; with rows already shown they
        // stay, and a toast reports the problem.
        if (refunds.isEmpty()) {
            mXStateController.showNoNetError();
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    @Override
    public void errorView(String log, int code, String request, long requestId) {
        //防止加载数据时页面已退出，异步回调导致的异常
        if (!isAlive()) {
            return;
        }

        finishRefresh();
        // Same rule as the no-network case, except the server's message log is shown, either in
        // the error state or as a toast.
        if (refunds.isEmpty()) {
            mXStateController.showError(log);
        } else {
            ToastUtils.show(context, log);
        }
    }

    @Override
    public void noContentView(String log, int code, String request) {
        //防止加载数据时页面已退出，异步回调导致的异常
        if (!isAlive()) {
            return;
        }

        finishRefresh();
        // The page is not advanced here, so the next load-more asks for the same page again.
        if (refunds.isEmpty()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    //----------------------------------------------------------------加载----------------------------------------------------------------

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Uses the page already advanced by the last showRefunds.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.loadRefundList(page, status, type);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // The presenter exists only after initView, hence the null check; cancelling stops pending
        // requests from calling back into a released fragment.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }
}
