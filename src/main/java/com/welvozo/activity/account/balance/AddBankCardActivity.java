/*
 * Lets the user add a bank card, or edit one when the intent carries a BankInfo under "DATA". On
 * start, a refresh loads account types through BankTypePresenter; showBankTypes preselects a type
 * and fills the popup, whose onSelected callback changes the choice. Submitting goes through the
 * bottom button in add mode or the title-bar text in edit mode. It validates the fields in a fixed
 * order and hands them to BankUpdatePresenter, and onSubmitSuccess returns RESULT_OK and closes.
 * Both presenters are cancelled in onDestroy.
 */
package com.welvozo.activity.account.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.personal.balance.BankInfo;
import com.welvozo.bean.personal.balance.BankTypeInfo;

import java.util.List;

import unnamed.AddBankCardContract;
import unnamed.BankTypeContract;
import unnamed.BankTypePopup;
import unnamed.BankTypePresenter;
import unnamed.BankUpdatePresenter;
import unnamed.KeyboardUtils;
import unnamed.ToastUtils;

/**
 * 添加银行卡信息
 */
public class AddBankCardActivity extends BaseSwipeActivity
        implements AddBankCardContract.View, BankTypeContract.View, BankTypePopup.BankTypeListener {

    @BindView(R.id.bank_name_edt)
    EditText edtBankName; //银行名称
    @BindView(R.id.account_name_edt)
    EditText edtAccountName; //账户姓名
    @BindView(R.id.account_num_edt)
    EditText edtAccountNum; //银行账号
    @BindView(R.id.confirm_num_edt)
    EditText edtConfirmNum; //确认银行账号
    @BindView(R.id.ifsc_num_edt)
    EditText edtIFSCNum; //IFSC
    @BindView(R.id.type_error_tv)
    TextView tvTypeError; //确认银行账号错误
    @BindView(R.id.account_type_tv)
    TextView tvAccountType; //账号类型
    @BindView(R.id.link_bank_card_tv)
    TextView linkBankCardTv; //底部按钮

    private BankTypePresenter bankTypePresenter; //账户类型presenter
    private BankUpdatePresenter addBankCardPresenter; //添加银行卡
    private BankTypePopup accountTypePicker; //银行类型弹窗
    /**
     * Stays null until types load or the user picks one. Submitting requires it, and a tap on the
     * type field while it is null reloads the types instead of opening the popup.
     */
    private BankTypeInfo selectedAccountType; //选中的账户类型
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null value means add mode, which also picks the add title; otherwise the fields are
        // prefilled for editing.
        BankInfo bankInfo = getIntent().getParcelableExtra("DATA");
        titleBar.setCenterTitle(
                bankInfo == null ? R.string.add_bank_card : R.string.edit_bank_card);

        initRefreshLayout(R.id.refresh_layout);
        bankTypePresenter = new BankTypePresenter(this);
        addBankCardPresenter = new BankUpdatePresenter(this);
        // 账户类型弹窗
        if (accountTypePicker == null) {
            accountTypePicker = new BankTypePopup(this);
            accountTypePicker.setListener(this);
            accountTypePicker.setDismissCallback(() -> tvAccountType
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gattr_arrow_down, 0));
        }
        // 初始化view 样式
        if (bankInfo != null) {
            // In edit mode the bottom button is hidden and saving goes through the title bar text,
            // which calls onRightTextClick.
            linkBankCardTv.setVisibility(View.GONE);
            titleBar.setRightText(getString(R.string.btn_save));
            titleBar.setRightVisible(true);
            edtBankName.setText(bankInfo.getBank_name());
            edtAccountName.setText(bankInfo.getBank_truename());
            edtAccountNum.setText(bankInfo.getBank_card());
            // The confirmation field gets the same number, so saving an unchanged card passes the
            // match check.
            edtConfirmNum.setText(bankInfo.getBank_card());
            edtIFSCNum.setText(bankInfo.getBank_ifsc());
            tvAccountType.setText(bankInfo.getBank_account_type());
        } else {
            linkBankCardTv.setVisibility(View.VISIBLE);
            titleBar.setRightVisible(false);
        }
        // Puts the cursor after any prefilled bank name.
        edtBankName.setSelection(edtBankName.getText().length());
        edtBankName.requestFocus();
        // Loads the types right away so showBankTypes can match the prefilled account-type label.
        startRefresh();
    }

    @Override
    public void onRightTextClick() {
        submitBankCard();
    }

    @Override
    public void onRefresh() {
        bankTypePresenter.loadBankTypes();
    }

    //按钮点击事件
    @OnClick({R.id.account_type_tv, R.id.link_bank_card_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_type_tv://银行类型
                // With no type loaded yet, a tap retries the load rather than opening the popup.
                if (selectedAccountType == null) {
                    startRefresh();
                } else {
                    // The arrow points up while the popup is showing; the dismiss callback turns
                    // it back down.
                    tvAccountType
                            .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.mipmap.ic_gattr_arrow_up,
                                    0);
                    accountTypePicker.showAsDropDown(view);
                }
                break;
            case R.id.link_bank_card_tv: //提交
                submitBankCard();
                break;
            default:
        }
    }

    /**
     * 提交信息
     */
    private void submitBankCard() {
        // Checks run in field order and stop at the first failure with a toast, so one problem is
        // reported per tap. Values are trimmed, so input made only of spaces counts as empty.
        String bankname = edtBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bankname)) {
            ToastUtils.show(this, "Please input Bank name !!");
            return;
        }
        String accountName = edtAccountName.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.show(this, "Please input account name !!");
            return;
        }
        String accountNum = edtAccountNum.getText().toString().trim();
        if (TextUtils.isEmpty(accountNum)) {
            ToastUtils.show(this, "Please input account number !!");
            return;
        }
        String confirmNum = edtConfirmNum.getText().toString().trim();
        if (TextUtils.isEmpty(confirmNum)) {
            ToastUtils.show(this, "Please input confirm account number !!");
            return;
        }
        String IFSCNum = edtIFSCNum.getText().toString().trim();
        if (TextUtils.isEmpty(IFSCNum)) {
            ToastUtils.show(this, "Please input IFSC code !!");
            return;
        }
        // Only the length is checked: after trimming the code must have exactly 11 characters, so
        // a 10-character code is rejected, whatever its content.
        if (IFSCNum.length() != 11) {
            ToastUtils.show(this, "Please enter the correct IFSC code !!");
            return;
        }
        // Hidden first so an earlier mismatch message clears. It reappears only while the trimmed
        // numbers differ, and the comparison is exact: "1234" against "1234 " passes after
        // trimming, but "1234" against "1243" fails.
        tvTypeError.setVisibility(View.GONE);
        if (!TextUtils.equals(accountNum, confirmNum)) {
            tvTypeError.setVisibility(View.VISIBLE);
            return;
        }
        // Checked last, so a missing type is reported only once every text field is valid.
        if (selectedAccountType == null) {
            ToastUtils.show(this, "Please choose account type !!");
            return;
        }
        // The account type goes as the selected type's own string, not the label text; both the
        // number and its confirmation are sent.
        addBankCardPresenter.updateBank(accountName, bankname, IFSCNum, accountNum,
                confirmNum, selectedAccountType.getAccount_type());
    }

    @Override
    public void onBackClick() {
        // Hides the keyboard before the base class handles going back.
        KeyboardUtils.hideKeyboard(edtBankName, this);
        super.onBackClick();
    }

    @Override
    public void onSelected(BankTypeInfo bankTypeInfo) {
        selectedAccountType = bankTypeInfo;
        // Updating the label keeps the shown text equal to the selection, so a later reload of
        // types preselects the same entry.
        tvAccountType.setText(bankTypeInfo.getAccount_type());
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showBankTypes(List<BankTypeInfo> types) {
        hideLoading();
        // A non-empty list preselects the type matching the shown label, else its first type; a
        // null or empty list keeps the previous selection.
        if (types != null && types.size() > 0) {
            selectedAccountType = types.get(0);
            String shownType = tvAccountType.getText().toString();
            for (BankTypeInfo type : types) {
                if (TextUtils.equals(type.getAccount_type(), shownType)) {
                    selectedAccountType = type;
                    break;
                }
            }
        }
        // The popup receives the list as given, including null or empty.
        accountTypePicker.setItems(types);
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A network failure shows the generic server-error message, not the error text passed in.
     */
    @Override
    public void noNetErrorView(String error) {
        hideLoading();
        hideLoading();
        ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String error, int state, String msg) {
        hideLoading();
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    public void errorView(String error, int state, String msg, long time) {
        hideLoading();
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    protected void onDestroy() {
        // Cancels both presenters; each is guarded because it exists only once initView has run.
        super.onDestroy();
        if (bankTypePresenter != null) {
            bankTypePresenter.cancel();
        }
        if (addBankCardPresenter != null) {
            addBankCardPresenter.cancel();
        }
    }
}
