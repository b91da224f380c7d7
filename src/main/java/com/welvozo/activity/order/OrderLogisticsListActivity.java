/*
 * Lists the shipping packages of one order and opens the detail screen for a tapped package.
 * initView reads the order id from the "DATA" extra, creates the presenter and adapter, and calls
 * onRefresh; the reply lands in showLogistics or in an error callback. showLogistics replaces all
 * rows each time: one package is shown inline as a LogisticsDetailFragment, several as the list,
 * and none as the empty state. onDestroy cancels the presenter and drops it.
 */
package com.welvozo.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.base.activity.BaseSwipeRecyclerActivity;
import com.welvozo.bean.ship.LogisticsItem;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.ErrorView;
import unnamed.ExpressTrackPresenter;
import unnamed.ListUtils;
import unnamed.LogisticsAdapter;
import unnamed.LogisticsContract;
import unnamed.LogisticsDetailFragment;

public class OrderLogisticsListActivity extends BaseSwipeRecyclerActivity<LogisticsItem> implements
        LogisticsContract.View2 {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.ll_only_logistics)
    FrameLayout ll_only_logistics;

    /**
     * Order identifier from the "DATA" string extra, sent unchanged on every refresh.
     */
    private String orderSn;
    private ExpressTrackPresenter logisticsPresenter;

    @Override
    public void onRefresh() {
        // Every refresh reloads the whole track with no paging; showLogistics clears the old rows.
        logisticsPresenter.loadExpressTrack(orderSn);
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void noNetErrorView(String api) {
        // Both error callbacks do nothing once the activity is no longer alive; otherwise they
        // stop the refresh spinner before switching state.
        if (!isAlive()) return;
        finishRefresh();
        mXStateController.showNoNetError();
    }

    @Override
    public void errorView(String message, int statusCode, String api, long requestTime) {
        if (!isAlive()) return;
        finishRefresh();
        mXStateController.setErrorState(message);
    }

    @Override
    public void noContentView(String message, int statusCode, String api) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_list;
    }

    @Override
    protected void initView(Bundle breshInstanceState) {
        orderSn = getIntent().getStringExtra("DATA");
        titleBar.setCenterTitle(R.string.logistics_details);
        logisticsPresenter = new ExpressTrackPresenter(this);
        initRefreshLayout(R.id.refresh_layout);
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(this);
        initRecyclerView(R.id.recycler_view, logisticsAdapter);
        logisticsAdapter.setData(dataList);
        logisticsAdapter.setOnLogisticsClickListener(new LogisticsAdapter.OnLogisticsClickListener() {
            @Override
            public void onLogisticsClick(LogisticsItem item) {
                Intent intent = new Intent(context, OrderLogisticsDetailActivity.class);
                // The tapped item goes in as "DATA", and OrderLogisticsDetailActivity passes its
                // extras on to LogisticsDetailFragment.
                intent.putExtra("DATA", item);
                startActivity(intent);
            }
        });
        mXStateController.setEmptyImageAndText(R.mipmap.icon_no_order,getString(R.string.no_data_hint));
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
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        mXStateController.showContent();
        onRefresh();
    }

    @Override
    public void showLogistics(List<LogisticsItem> list) {
        if (!isAlive()) return;
        hideLoading();
        dataList.clear();
        if (!ListUtils.isEmpty(list)) {
            dataList.addAll(list);
        }
        notifyDataChanged();
        if (!dataList.isEmpty()) {
            // Clearing the container first removes any detail view left by an earlier reply before
            // the layout is chosen again.
            ll_only_logistics.removeAllViews();
            // a single package is shown directly as its detail page
            if (dataList.size() == 1) {
                // With exactly one item the state controller is hidden and the detail fragment
                // fills ll_only_logistics; a reply of two items keeps the controller and hides the
                // container.
                mXStateController.setVisibility(View.GONE);
                ll_only_logistics.setVisibility(View.VISIBLE);
                LogisticsDetailFragment f = new LogisticsDetailFragment();
                Bundle bd = new Bundle();
                bd.putParcelable("DATA",dataList.get(0));
                f.setArguments(bd);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.ll_only_logistics, f,
                                LogisticsDetailFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            } else {
                mXStateController.setVisibility(View.VISIBLE);
                ll_only_logistics.setVisibility(View.GONE);
            }
            mXStateController.showContent();
        } else {
            // With no items the inline container is cleared and hidden, so the empty view shows
            // whether the previous reply had one item or many.
            ll_only_logistics.removeAllViews();
            ll_only_logistics.setVisibility(View.GONE);
            mXStateController.setVisibility(View.VISIBLE);
            mXStateController.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logisticsPresenter != null) {
            logisticsPresenter.cancel();
            logisticsPresenter = null;
        }
    }

}
