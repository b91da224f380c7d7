/*
 * Top-up screen where the user enters a whole amount. A text watcher enables submit only for a
 * positive numeric entry. Submit shows loading and asks RechargePresenter to recharge that amount,
 * and showPayInfo then opens the Paytm payment web screen with the returned parameters. The
 * outcome arrives later as a message event handled in onMessageEvent.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.buy.OrderPayParamsBean2;

import unnamed.KeyboardUtils;
import unnamed.RechargeContract;
import unnamed.RechargePresenter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TypedPayload;

/**
 * 余额充值
 */
public class BalanceRechargeActivity extends BaseLoadActivity implements RechargeContract.View {

    @BindView(R.id.money_edt)
    EditText edtMoney; //能够充值的金额大小
    @BindView(R.id.submit_tv)
    TextView tvSubmit; //提交按钮

    private RechargePresenter rechargePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.top_up_title);
        rechargePresenter = new RechargePresenter(this);
        // Starts disabled; only the watcher below can enable it.
        tvSubmit.setEnabled(false);
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "100" enables submit, while "", "0" or text that
                // StringUtils.isNumeric rejects disables it.
                String money = s.toString().trim();
                if (!StringUtils.isNumeric(money)) {
                    tvSubmit.setEnabled(false);
                    return;
                }
                long moneys = Long.parseLong(money);
                if (moneys <= 0) {
                    tvSubmit.setEnabled(false);
                    return;
                }
                tvSubmit.setEnabled(true);
            }
        });
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @OnClick({R.id.submit_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_tv) {
            KeyboardUtils.hideKeyboard(edtMoney, this);
            // Submit is enabled only after the watcher accepted the text, so this trimmed value
            // has passed the numeric and positive checks.
            String money = edtMoney.getText().toString().trim();
            showLoading();
            rechargePresenter.recharge(money);
        }
    }

    /**
     * 充值结果回调
     */
    @Override
    public void onMessageEvent(TypedPayload event) {
        super.onMessageEvent(event);
        // Event type 213 is handled as success: a toast, a cleared field, and the screen closes.
        // Type 214 only shows a failure toast and keeps the screen open for another try, and any
        // other type is left to the base class.
        if (event.type == 213) {
            ToastUtils.show(context, R.string.top_up_success);
            edtMoney.setText("");
            finish();
        } else if (event.type == 214) {
            ToastUtils.show(context, R.string.top_up_fail);
        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showPayInfo(OrderPayParamsBean2 orderPayParamsBean) {
        // Loading is hidden before handing off to the payment screen.
        hideLoading();
        //调起paytm支付
        UISkipUtils.startPaytmPayWebActivity(this, orderPayParamsBean.paytm,
                orderPayParamsBean.online_pay_amount, orderPayParamsBean.pay_unique_id,
                EntranceEnum.PAY_TYPE_RECHARGE);
    }

    @Override
    public void noNetErrorView(String error) {
        hideLoading();
        ToastUtils.show(this, R.string.error_no_net);
    }

    @Override
    public void noContentView(String error, int state, String msg) {
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    public void errorView(String error, int state, String msg, long time) {
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    protected void onDestroy() {
        // Presenter work is cancelled before the base class teardown runs.
        if (rechargePresenter != null) {
            rechargePresenter.cancel();
        }
        super.onDestroy();
    }
}
