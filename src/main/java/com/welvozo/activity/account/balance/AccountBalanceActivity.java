/*
 * Shows the account balance as total, available and frozen amounts, and leads to the top-up, bank
 * card, withdraw, transaction and withdrawal-history screens. Every onResume starts a refresh. Its
 * onRefresh asks BalancePresenter to load the balance, and the presenter answers through
 * showBalance or one of the error callbacks, which stop the refresh. The last loaded BalanceInfo
 * is kept in a field and gates the bank card and withdraw buttons. Those buttons open their
 * screens only when the card flag is positive; otherwise they show a shared dialog that leads to
 * adding a card.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.personal.balance.BalanceInfo;

import unnamed.BalanceContract;
import unnamed.BalancePresenter;
import android.support.v4.app.FragmentTransaction;
import unnamed.PriceFormatter;
import unnamed.WarningDialogFragment;

/**
 * 余额
 */
public class AccountBalanceActivity extends BaseSwipeActivity implements BalanceContract.View {

    @BindView(R.id.tv_today_income)
    TextView tvTotalAmount; //总金额
    @BindView(R.id.available_tv)
    TextView tvAvailable; //可用额
    @BindView(R.id.bloakced_tv)
    TextView tvBloakced; //冻结额

    private BalancePresenter balancePresenter;

    private WarningDialogFragment bankDialog;
    /**
     * Last non-null balance from showBalance. It stays null until the first load succeeds, so the
     * bank card and withdraw buttons do nothing before then.
     */
    private BalanceInfo balanceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.title_acc_balance);
        titleBar.setIconRightResource(R.mipmap.icon_faq);
        initRefreshLayout(R.id.refresh_layout);
        // Created here because onRefresh, fired by the startRefresh in onResume, calls it without
        // a null check.
        balancePresenter = new BalancePresenter(this);
    }

    @Override
    public void onRefresh() {
        balancePresenter.loadBalance();
    }

    @Override
    public void onLoadingView() {

    }

    @OnClick({R.id.top_up_tv, R.id.bank_tv, R.id.withdraw_tv, R.id.trans_tv, R.id.withdra_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_up_tv://充值
                UISkipUtils.gotoTopUp(this);
                break;
            case R.id.bank_tv://银行卡信息
                if (balanceInfo != null) {
                    // A positive card flag, e.g. 1, opens the card or withdraw screen; 0 or a
                    // negative value shows the link-card dialog instead.
                    if (balanceInfo.getIs_card_certificate() > 0) {
                        UISkipUtils.openActivity(this, BankDetailActivity.class);
                    } else {
                        showBankCardDialog();
                    }
                }
                break;
            case R.id.withdraw_tv://提现
                if (balanceInfo != null) {
                    if (balanceInfo.getIs_card_certificate() > 0) {
                        UISkipUtils.startWithdrawActivity(this, balanceInfo);
                    } else {
                        showBankCardDialog();
                    }
                }
                break;
            case R.id.trans_tv://交易
                UISkipUtils.openActivity(this, TransDetailsActivity.class);
                break;
            case R.id.withdra_tv://提现记录
                UISkipUtils.openActivity(this, WithdrawHistoryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * One dialog instance is reused across clicks. Its texts are set again each time, and it is
     * added to the fragment manager only when not already attached, so repeated taps never add it
     * twice under the same tag. The listener is replaced on every call.
     */
    private void showBankCardDialog() {
        if (bankDialog == null) {
            bankDialog = WarningDialogFragment.newInstance(
                    getString(R.string.dialog_bank_account_details));
        }
        bankDialog.setCancelText(getString(R.string.btn_cancel));
        bankDialog.setConfirmText(getString(R.string.link_bank_card));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!bankDialog.isAdded()) {
            transaction.add(bankDialog, bankDialog.getClass().getSimpleName());
        }
        transaction.commit();
        bankDialog.setListener(new WarningDialogFragment.WarningListener() {
            @Override
            public void onCancel() {
                bankDialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                bankDialog.dismissDialog();
                // Opens the add-card screen with request code 1001 and no card data, so that
                // screen starts in add mode.
                if (balanceInfo != null) {
                    UISkipUtils.startAddBankCardActivity(context, null, 1001);
                }
            }
        });
    }

    @Override
    public void onRightIconClick() {
        UISkipUtils.gotoWeb(context, "FAQ", "https://www.shop.example/FAQ/page/Shop_FAQ_title.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, so amounts changed on the
        // top-up or withdraw screens show on return.
        startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter exists only once initView has run.
        if (balancePresenter != null) {
            balancePresenter.cancel();
        }
    }

    @Override
    public void showBalance(BalanceInfo balanceInfo) {
        // A null result only ends loading; the earlier amounts and the stored balance stay as they
        // were.
        hideLoading();
        if (balanceInfo != null) {
            this.balanceInfo = balanceInfo;
            tvTotalAmount.setText(PriceFormatter.format(balanceInfo.getTotal_predeposit()));
            tvAvailable.setText(PriceFormatter.format(balanceInfo.getAvailable_predeposit()));
            tvBloakced.setText(PriceFormatter.format(balanceInfo.getFreeze_predeposit()));
        }
    }

    /**
     * Errors only stop the refresh indicator and keep the amounts already shown; noContentView
     * does nothing at all.
     */
    @Override
    public void noNetErrorView(String error) {
        finishRefresh();
    }

    @Override
    public void noContentView(String code, int statusCode, String error) {

    }

    @Override
    public void errorView(String error, int statusCode, String nextUrl, long time) {
        finishRefresh();
    }
}
