/*
 * Lets the user enter a withdrawal amount against the balance passed in the DATA extra and submits
 * it through WithdrawPresenter. initView reads the available balance and the minimum from that
 * BalanceInfo. A text watcher checks each edit, updates the prompt text and colour, and enables
 * submit only for an amount in range. Submitting shows a loading view and sends the trimmed text.
 * onRefresh is the success path, which toasts and closes, while the error callbacks hide loading
 * and toast the message so the user can retry.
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
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.personal.balance.BalanceInfo;

import unnamed.ColorUtils;
import unnamed.KeyboardUtils;
import unnamed.PriceFormatter;
import unnamed.RefreshOnlyContract;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawPresenter;

public class WithdrawActivity extends BaseLoadActivity implements RefreshOnlyContract.View2 {
    @BindView(R.id.num_tv)
    TextView tvNum;
    @BindView(R.id.money_edt)
    EditText edtMoney;
    @BindView(R.id.prompt_tv)
    TextView tvPrompt;
    @BindView(R.id.submit_tv)
    TextView tvSubmit;

    private BalanceInfo balanceInfo;
    private WithdrawPresenter mPresenter;
    /**
     * Defaults apply when no BalanceInfo is passed: zero available and a 0.01 minimum. With those,
     * any amount that passes the numeric check is either below the minimum or above the balance,
     * so submit stays disabled.
     */
    private float availableMoney = 0;
    private float minWithdrawMoney = (float) 0.01;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.withdraw_title);
        balanceInfo = getIntent().getParcelableExtra("DATA");
        mPresenter = new WithdrawPresenter(this);
        if (balanceInfo != null) {
            availableMoney = balanceInfo.getAvailable_predeposit();
            minWithdrawMoney = balanceInfo.getWithdrawal_min();
            tvPrompt.setText(getString(R.string.withdraw_prompt_1, PriceFormatter.format(availableMoney), PriceFormatter.format(minWithdrawMoney)));
            tvPrompt.setTextColor(ColorUtils.getColor(this, R.color.color_bdbdbd));
            tvNum.setText(balanceInfo.getBank_hidden_card());
        }
        // Starts disabled; only the watcher's last branch enables it.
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
                String money = s.toString().trim();
                // Checks run in order: not numeric, below the minimum, above the balance,
                // otherwise valid. Long.parseLong compares a whole number with the float bounds,
                // e.g. with 100.0 available and a 10.0 minimum, 5 is below the minimum, 150 is
                // above the balance and 50 enables submit.
                if (!StringUtils.isNumeric(money)) {
                    tvPrompt.setText(getString(R.string.withdraw_prompt_1, PriceFormatter.format(availableMoney), PriceFormatter.format(minWithdrawMoney)));
                    tvPrompt.setTextColor(ColorUtils.getColor(context, R.color.color_bdbdbd));
                    tvSubmit.setEnabled(false);
                } else if (Long.parseLong(money) < minWithdrawMoney) {
                    tvPrompt.setText(getString(R.string.withdraw_prompt_3, PriceFormatter.format(minWithdrawMoney)));
                    tvPrompt.setTextColor(ColorUtils.getColor(context, R.color.color_dc2828));
                    tvSubmit.setEnabled(false);
                } else if (Long.parseLong(money) > availableMoney) {
                    tvPrompt.setText(R.string.withdraw_prompt_4);
                    tvPrompt.setTextColor(ColorUtils.getColor(context, R.color.color_dc2828));
                    tvSubmit.setEnabled(false);
                } else {
                    tvPrompt.setText(R.string.withdraw_prompt_2);
                    tvPrompt.setTextColor(ColorUtils.getColor(context, R.color.color_bdbdbd));
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.submit_tv})
    public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
            KeyboardUtils.hideKeyboard(edtMoney, this);
            showLoading();
            // The amount is read again from the field at submit time and sent as trimmed text, not
            // as the parsed number.
            String money = edtMoney.getText().toString().trim();
            mPresenter.applyWithdraw(money);
        }
    }

    /**
     * Success path: hide loading, show a fixed English toast and finish, returning to the previous
     * screen.
     */
    @Override
    public void onRefresh() {
        hideLoading();
        ToastUtils.show(this, "Withdrawal success");
        finish();
    }

    @Override
    public void noNetErrorView(String api) {
        hideLoading();
        ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String msg, int code, String api) {
        hideLoading();
        ToastUtils.show(this, msg);
    }

    @Override
    public void errorView(String msg, int code, String api, long elapsedRealtime) {
        hideLoading();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    protected void onDestroy() {
        // Here the presenter is cancelled before super.onDestroy, while the other balance screens
        // cancel after it.
        if (mPresenter != null) {
            mPresenter.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
