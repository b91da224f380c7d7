/*
 * Shows a buyer's account settings: a masked phone number, whether a payment password is set, and
 * rows that open the related screens or sign out. Both values come from the UserInfo parcelable in
 * the intent when one was passed, and otherwise from UserUtils. They are redrawn on every
 * onResume. Setting a payment password is started with request code 120, and an OK result marks
 * the flag locally. Sign out first shows a reusable confirm dialog and then asks LogoutPresenter
 * to end the session.
 */
package com.welvozo.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.personal.UserInfo;

import unnamed.LogoutPresenter;
import unnamed.ReloadContract;
import unnamed.WarningDialogFragment;
import android.support.v4.app.FragmentTransaction;

/**
 * buyer account setting activity
 */
public class BuyerSettingActivity extends BaseLoadActivity implements ReloadContract.LogoutView {

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_change_states)
    TextView tvState;

    private WarningDialogFragment logoutDialog;
    /**
     * Null when no "DATA" extra was passed; the two helpers below then read from UserUtils
     * instead.
     */
    private UserInfo userInfo;
    private LogoutPresenter logoutPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.account_setting);
        userInfo = getIntent().getParcelableExtra("DATA");
        logoutPresenter = new LogoutPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to the screen. When userInfo is null, this re-reads UserUtils,
        // so values stored there since the last visit appear.
        updateUserInfo(userInfo);
    }

    private void updateUserInfo(UserInfo userInfo) {
        // Called with the field itself from onResume and onActivityResult, so this assignment
        // keeps the field as it is.
        this.userInfo = userInfo;
        tvPhoneNum.setText(getDisplayPhone());
        tvState.setText(isPayPasswordSet() ? R.string.btn_change : R.string.btn_not_set);
    }

    private String getDisplayPhone() {
        return userInfo != null ? userInfo.getHideMobile() : UserUtils.getInstances().getHideMobile();
    }

    private boolean isPayPasswordSet() {
        return userInfo != null ? userInfo.isIs_paywd_set() : UserUtils.getInstances().isSetPayPassword();
    }

    @OnClick({R.id.rl_change_login_password, R.id.rl_payment_password, R.id.rl_phone_verification
            , R.id.tv_sign_out, R.id.rl_address_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_login_password:
                UISkipUtils.openActivity(this, ChangeLoginPwdActivity.class);
                break;
            case R.id.rl_payment_password:
                // Decided when the row is tapped, from the same source as the label, so the row
                // and its label always agree.
                if (isPayPasswordSet()) {
                    UISkipUtils.gotoChangePayPD(this);
                } else {
                    // 120 must match the request code checked in onActivityResult.
                    UISkipUtils.gotoSetPayPD(this, 120);
                }
                break;
            case R.id.rl_phone_verification:
                UISkipUtils.openActivity(this, ChangePhoneNumActivity.class);
                break;
            case R.id.tv_sign_out:
                // Created once and reused. It is added to the fragment manager only when not
                // already added, so repeated taps do not stack dialogs.
                if (logoutDialog == null) {
                    logoutDialog = WarningDialogFragment.newInstance(getString(R.string.login_out_warning));
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!logoutDialog.isAdded()) {
                    transaction.add(logoutDialog, "login_out_dialog");
                }
                // commitAllowingStateLoss avoids an exception when the activity has already saved
                // its state.
                transaction.commitAllowingStateLoss();
                logoutDialog.setListener(new WarningDialogFragment.WarningListener() {
                    @Override
                    public void onCancel() {
                        logoutDialog.dismissDialog();
                    }

                    @Override
                    public void onConfirm() {
                        logoutDialog.dismissDialog();
                        showLoading();
                        // Every outcome of this request logs out locally and restarts: onReload
                        // and all three error callbacks. Signing out therefore always ends the
                        // session, even without a network.
                        logoutPresenter.logout();
                    }
                });
                break;
            case R.id.rl_address_layout:
                UISkipUtils.gotoManageAddress(this, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. When userInfo is null, the redraw
        // reads the flag from UserUtils, which is not changed here.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            if (userInfo != null) {
                userInfo.setIs_paywd_set(true);
            }
            updateUserInfo(userInfo);
        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onReload() {
        hideLoading();
        ShopApp.getInstance2().logoutAndRestart(context, false);
    }


    @Override
    public void noNetErrorView(String api) {
        hideLoading();
        ShopApp.getInstance2().logoutAndRestart(context, false);
    }

    @Override
    public void noContentView(String msg, int status, String api) {
        hideLoading();
        ShopApp.getInstance2().logoutAndRestart(context, false);
    }

    @Override
    public void errorView(String msg, int errno, String api, long pid) {
        hideLoading();
        ShopApp.getInstance2().logoutAndRestart(context, false);
    }
}
