/*
 * Shows one withdrawal record fetched by the id from the intent extra named id. initView wires the
 * empty and reload actions to return to content and call onRefresh, which asks
 * WithdrawDetailPresenter for the record. showWithdrawDetails fills the amount, state, times, bank
 * number and serial, or shows the empty state for a null response. Every failure callback ends the
 * refresh and sets an error state with its message.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import unnamed.DateFormatter;
import unnamed.ErrorView;
import unnamed.WithdrawDetailContract;
import unnamed.WithdrawDetailPresenter;

public class WithdrawDetailsActivity extends BaseSwipeActivity implements WithdrawDetailContract.View2 {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.name_tv)
    TextView tvState;
    @BindView(R.id.start_time_tv)
    TextView tvStartTime;
    @BindView(R.id.end_time_tv)
    TextView tvEndTime;
    @BindView(R.id.to_tv)
    TextView tvTo;
    @BindView(R.id.num_tv)
    TextView tvNum;

    private WithdrawDetailPresenter mPresenter;
    private String withdrawId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.withdra_details);
        // May be null if the extra is absent. It is sent unchanged on every refresh and retry.
        withdrawId = getIntent().getStringExtra("id");
        initRefreshLayout(R.id.refresh_layout);
        mPresenter = new WithdrawDetailPresenter(this);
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
        startRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadWithdrawDetails(withdrawId);
    }

    @Override
    public void showWithdrawDetails(WithdrawDetailsInfo response) {
        finishRefresh();
        if (response != null) {
            tvPrice.setText(getString(R.string.price_format, response.getPdc_amount()));
            tvState.setText(response.getPdc_payment_state_str());
            tvStartTime.setText(DateFormatter.formatDateTime(response.getPdc_add_timestamp()));
            // The payment time shows only when the state is not "0" and the timestamp is positive.
            // Otherwise the processing text shows, e.g. state "1" with time 0 still reads as
            // processing.
            if (!"0".equals(response.getPdc_payment_state()) && response.getPdc_payment_timestamp() > 0) {
                tvEndTime.setText(DateFormatter.formatDateTime(response.getPdc_payment_timestamp()));
            } else {
                tvEndTime.setText(R.string.processing);
            }
            tvTo.setText(response.getPdc_bank_no());
            tvNum.setText(response.getPdc_sn());
            mXStateController.showContent();
        } else {
            // A null response gets the empty view, whose content click retries through onRefresh.
            mXStateController.showEmpty();
        }
    }

    @Override
    public void noNetErrorView(String api) {
        finishRefresh();
        // The no-network case also goes through setErrorState, carrying the server error string as
        // its message.
        mXStateController.setErrorState(getString(R.string.error_server_error));
    }

    @Override
    public void noContentView(String msg, int code, String api) {
        finishRefresh();
        mXStateController.setErrorState(msg);
    }

    @Override
    public void errorView(String msg, int code, String api, long elapsedRealtime) {
        finishRefresh();
        mXStateController.setErrorState(msg);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }
}
