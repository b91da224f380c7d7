/*
 * Shows one balance log entry fetched by the id passed in the DATA intent extra. initView reads
 * the id, builds BalanceDetailPresenter and starts a refresh. onRefresh asks the presenter for the
 * entry, and the result comes back through showTransDetailItem, which signs and colours the
 * amounts and fills the text views. Every failure callback ends the refresh and switches the state
 * controller to an error view.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.personal.balance.TransDetailItemInfo;
import com.welvozo.view.xstate.CustomXStateController;

import unnamed.BalanceDetailPresenter;
import unnamed.DateFormatter;
import unnamed.PriceFormatter;
import unnamed.TransDetailItemContract;

public class TransDetailsItemActivity extends BaseSwipeActivity implements TransDetailItemContract.View2 {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.freeze_price_tv)
    TextView tvFreePrice;
    @BindView(R.id.name_tv)
    TextView tvState;
    @BindView(R.id.start_time_tv)
    TextView tvStartTime;
    @BindView(R.id.end_time_tv)
    TextView tvEndTime;
    @BindView(R.id.to_tv)
    TextView tvTo;
    @BindView(R.id.bottom_layout)
    View bottomView;
    @BindView(R.id.desc_tv)
    TextView tvDesc;

    private BalanceDetailPresenter mPresenter;
    private String detailId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.trans_details_title);
        // May be null if the extra is absent. It is passed to loadDetail unchanged on every
        // refresh.
        detailId = getIntent().getStringExtra("DATA");
        initRefreshLayout(R.id.refresh_layout);
        mPresenter = new BalanceDetailPresenter(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadDetail(detailId);
    }

    @Override
    public void showTransDetailItem(TransDetailItemInfo response) {
        finishRefresh();
        // Content is shown before the null check, so a null response leaves the layout's existing
        // values visible.
        mXStateController.showContent();
        if (response != null) {
            // Only a positive amount gets green and the plus format. Zero and negatives take the
            // red minus branch with Math.abs, so -12.5 fills the minus string with the formatted
            // 12.5 and 0 shows as minus 0.
            if (response.getLg_av_amount() > 0) {
                tvPrice.setTextColor(getResources().getColor(R.color.color_22bb5f));
                tvPrice.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(response.getLg_av_amount())));
            } else {
                tvPrice.setTextColor(getResources().getColor(R.color.color_dc2828));
                tvPrice.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(Math.abs(response.getLg_av_amount()))));
            }
            // The frozen amount has three cases: positive shows green with plus, exactly zero
            // hides the view, and negative shows red with minus of its absolute value.
            if (response.getLg_freeze_amount() > 0) {
                tvFreePrice.setVisibility(View.VISIBLE);
                tvFreePrice.setTextColor(getResources().getColor(R.color.color_22bb5f));
                tvFreePrice.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(response.getLg_freeze_amount())));
            } else if (response.getLg_freeze_amount() == 0) {
                tvFreePrice.setVisibility(View.GONE);
            } else {
                tvFreePrice.setVisibility(View.VISIBLE);
                tvFreePrice.setTextColor(getResources().getColor(R.color.color_dc2828));
                tvFreePrice.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(Math.abs(response.getLg_freeze_amount()))));
            }
            // The mapping goes by id, not by content: status fills name_tv, the type name fills
            // end_time_tv and lg_desc fills to_tv.
            tvState.setText(response.getStatus());
            tvStartTime.setText(DateFormatter.formatDateTime(response.getLg_add_time()));
            tvEndTime.setText(response.getLg_type_name());
            tvTo.setText(response.getLg_desc());
            // The bottom block appears only for a non-empty desc. TextUtils.isEmpty treats null
            // and an empty string alike.
            if (!TextUtils.isEmpty(response.getDesc())) {
                bottomView.setVisibility(View.VISIBLE);
                tvDesc.setText(response.getDesc());
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noNetErrorView(String api) {
        // There is no list to fall back on, so each failure replaces the screen with an error
        // state whatever the api name.
        finishRefresh();
        mXStateController.showError(getString(R.string.error_server_error));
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
        return R.layout.activity_trans_details_item;
    }
}
