/*
 * Shows the saved bank card. initView starts a refresh whose onRefresh asks BankPresenter to load
 * the card, and showBankInfo fills the fields, stores the card and reveals the edit button. Edit
 * opens the add-card screen with the stored card and request code 1001. When that screen returns
 * RESULT_OK under that code, the card is loaded again.
 */
package com.welvozo.activity.account.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.personal.balance.BankInfo;

import unnamed.BankDetailContract;
import unnamed.BankPresenter;
import unnamed.ToastUtils;

/**
 * 银行卡详情
 */
public class BankDetailActivity extends BaseSwipeActivity implements BankDetailContract.View {

    @BindView(R.id.bank_name_tv)
    TextView tvBankName; //银行名称
    @BindView(R.id.account_name_tv)
    TextView tvAccountName; //账户名称
    @BindView(R.id.account_num_tv)
    TextView tvAccountNum; //账户号码
    @BindView(R.id.confirm_num_tv)
    TextView tvConfirmNum; //确认账号
    @BindView(R.id.ifsc_num_tv)
    TextView tvIFSCNum; //IFSC码
    @BindView(R.id.account_type_tv)
    TextView tvType; //账户类型
    @BindView(R.id.edit_bank_card_tv)
    TextView tvBankCard; //编辑按钮

    private BankPresenter bankDetailPresenter;
    /**
     * Set only by showBankInfo with a non-null card, and handed to the edit screen.
     */
    private BankInfo bankInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.bank_detail);
        bankDetailPresenter = new BankPresenter(this);
        initRefreshLayout(R.id.refresh_layout);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        bankDetailPresenter.loadBankInfo();
    }

    @Override
    public void onLoadingView() {

    }

    @OnClick({R.id.edit_bank_card_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.edit_bank_card_tv) {
            // Passing the stored card opens the add-card screen in edit mode with its fields
            // filled; a null card would open it in add mode.
            UISkipUtils.startAddBankCardActivity(this, bankInfo, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save with request code 1001 reloads the card; any other result leaves
        // the shown data as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankDetailPresenter != null) {
            bankDetailPresenter.cancel();
        }
    }


    @Override
    public void noNetErrorView(String error) {
        // A network failure shows the generic server-error message, not the error text passed in.
        hideLoading();
        ToastUtils.show(this, R.string.error_server_error);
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
    public void showBankInfo(BankInfo bankInfo) {
        hideLoading();
        // A null card only ends loading, so earlier values and the edit button stay as they were.
        if (bankInfo != null) {
            this.bankInfo = bankInfo;
            tvBankName.setText(bankInfo.getBank_name());
            tvAccountName.setText(bankInfo.getBank_truename());
            tvAccountNum.setText(bankInfo.getBank_card());
            // The confirmation row shows the same card number, since the loaded card holds a
            // single number.
            tvConfirmNum.setText(bankInfo.getBank_card());
            tvIFSCNum.setText(bankInfo.getBank_ifsc());
            tvType.setText(bankInfo.getBank_account_type());
            // The edit button is shown once a card has loaded, so editing always starts from real
            // data.
            tvBankCard.setVisibility(View.VISIBLE);
        }
    }
}
