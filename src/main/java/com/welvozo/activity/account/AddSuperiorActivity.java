/*
 * Lets a signed-in user set their superior by first looking that person up by mobile number or by
 * invitation code, then confirming. The two checkboxes and two edit fields form a pair of mutually
 * exclusive modes kept in searchType, 1 for mobile and 2 for code. Checking one box unchecks the
 * other, clears the other field and focuses its own, and focusing a field checks its box. The add
 * button checks the active field and asks the presenter to find the inviter. onSuccess opens a
 * confirm dialog with the found nickname, and confirming sends updateInviter with the found
 * account and the member id.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;

import unnamed.InviterContract;
import unnamed.InviterPresenter;
import unnamed.KeyboardUtils;
import unnamed.ToastUtils;
import unnamed.WarningDialogFragment;
import android.support.v4.app.FragmentTransaction;

public class AddSuperiorActivity extends BaseLoadActivity implements InviterContract.InviterView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.invitation_code_checkbox)
    CheckBox mInvitationCodeCheckbox;
    @BindView(R.id.mobile_checkbox)
    CheckBox mMobileCheckbox;

    private InviterPresenter presenter;
    /**
     * Starts in mobile mode, so the add button checks the mobile field until the code box is
     * checked or the code field gains focus.
     */
    private int searchType = 1;

    @Override
    protected void initView(Bundle bundle) {
        titleBar.setCenterTitle(R.string.add_superior);
        presenter = new InviterPresenter(this);
        // Unchecking the other box fires its listener with isChecked false, which does nothing, so
        // the two listeners do not loop. Moving focus to the field fires its focus listener, which
        // sets this box again; since it is already checked, no further change event follows.
        mMobileCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    searchType = 1;
                    mInvitationCodeCheckbox.setChecked(false);
                    // The other field is emptied so only the active mode's value stays on screen.
                    mEtCode.getText().clear();
                    mEtMobile.requestFocus();
                }
            }
        });
        mInvitationCodeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    searchType = 2;
                    mMobileCheckbox.setChecked(false);
                    mEtMobile.getText().clear();
                    mEtCode.requestFocus();
                }
            }
        });
        // Unchecks the mobile box first, then checks the code box. The code box's listener then
        // sets searchType to 2 and clears the mobile field.
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mMobileCheckbox.setChecked(false);
                    mInvitationCodeCheckbox.setChecked(true);
                }
            }
        });
        // The mirror of the code field's focus rule: focusing the mobile field switches the mode
        // back to 1 through the mobile box's listener.
        mEtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mInvitationCodeCheckbox.setChecked(false);
                    mMobileCheckbox.setChecked(true);
                }
            }
        });
    }

    /**
     * Kept between lookups so that a dialog already shown is reused rather than added again.
     */
    private WarningDialogFragment confirmDialog;

    /**
     * A new dialog is created for each lookup unless one is already added. It is added to the
     * fragment manager only if it is not already added, so repeated lookups never stack copies.
     */
    private void showConfirmDialog(final String account, String nickName) {
        if (null == confirmDialog || !confirmDialog.isAdded()) {
            confirmDialog = WarningDialogFragment.newInstance("Whether to set your superior to:", nickName + "?");
        }
        // Set on every call, so a newly created dialog also gets the add label.
        confirmDialog.setConfirmText(getString(R.string.btn_add_upcase));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!confirmDialog.isAdded()) {
            transaction.add(confirmDialog, confirmDialog.getClass().getSimpleName());
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state,
        // which can happen when the lookup answers late.
        transaction.commitAllowingStateLoss();
        // The listener is replaced on each call, so confirming always uses the account from the
        // latest lookup.
        confirmDialog.setListener(new WarningDialogFragment.WarningListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                confirmDialog.dismissDialog();
                showLoading();
                // Sends the account returned by the lookup, not the text the user typed.
                presenter.updateInviter(account, UserUtils.getInstances().getMemberId());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_superior;
    }

    @Override
    protected boolean isLoginRequired() {
        return true;
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        // Only 1 and 2 are ever assigned, so one of the two branches always runs.
        if (searchType == 1) {
            String mobile = mEtMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(this, R.string.phone_empty_notice);
                return;
            }
            KeyboardUtils.hideKeyboard(mEtMobile, this);
            showLoading();
            // Only the key for the active mode is sent; the other is passed as null.
            presenter.findInviter(mobile, null);
        } else if (searchType == 2) {
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(this, R.string.invitation_code_empty_notice);
                return;
            }
            KeyboardUtils.hideKeyboard(mEtCode, this);
            showLoading();
            presenter.findInviter(null, code);
        }
    }

    @Override
    public void onBackClick() {
        KeyboardUtils.hideKeyboard(mEtCode, this);
        super.onBackClick();
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String account, String nickName) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        showConfirmDialog(account, nickName);
    }

    @Override
    public void onFinish() {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // Shows a toast and closes the screen; no result is set for the caller.
        ToastUtils.show(this, "Success");
        finish();
    }

    @Override
    public void noNetErrorView(String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String msg, int status, String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, msg);
    }

    @Override
    public void errorView(String msg, int errno, String api, long pid) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, msg);
    }
}
