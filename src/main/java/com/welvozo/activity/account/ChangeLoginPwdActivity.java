/*
 * Changes the login password using the old password, a new password and an OTP. The code button
 * asks OtpPresenter to send an OTP. onOtpSent disables the button and starts a countdown whose
 * ticks relabel it and whose end enables it again. Submit requires all three fields and calls
 * resetPassword. On success, onRefresh asks the server to log out, and onReload then logs out
 * locally, restarts and finishes. The error callbacks check the api name: a failed "user.logout"
 * still goes to onReload, and any other failure shows a toast.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.base.activity.BaseLoadActivity;

import unnamed.ColorUtils;
import unnamed.CountDownTimer;
import unnamed.KeyboardUtils;
import unnamed.LogoutPresenter;
import unnamed.OtpPresenter;
import unnamed.PageRefreshContract;
import unnamed.ReloadContract;
import unnamed.LoadingContract;
import unnamed.ResetPasswordPresenter;
import unnamed.ToastUtils;

/**
 * change login password
 */
public class ChangeLoginPwdActivity extends BaseLoadActivity implements CountDownTimer.CountDownListener
        , ReloadContract.LogoutView, PageRefreshContract.View2, LoadingContract.View2 {
    @BindView(R.id.old_edt)
    EditText edtOld;
    @BindView(R.id.new_edt)
    EditText edtNew;
    @BindView(R.id.code_tv)
    TextView tvCode;
    @BindView(R.id.otp_edt)
    EditText edtOTP;

    private CountDownTimer countDown;
    private ResetPasswordPresenter changePwdPresenter;
    private OtpPresenter otpPresenter;
    private LogoutPresenter logoutPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.change_login_password);
        // The listener is attached here, before start() can be called in onOtpSent.
        countDown = new CountDownTimer(60, 1, 1);
        countDown.setCountDownListener(this);
        changePwdPresenter = new ResetPasswordPresenter(this);
        otpPresenter = new OtpPresenter(this);
        logoutPresenter = new LogoutPresenter(this);
        // Focus and the keyboard are posted to run 200 ms later through the view's queue instead
        // of inline during initView.
        edtOld.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtOld.requestFocus();
                KeyboardUtils.showKeyboard(edtOld, context);
            }
        }, 200);
    }

    @OnClick({R.id.code_tv, R.id.submit_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_tv:
                KeyboardUtils.hideKeyboard(edtOld, this);
                showLoading();
                otpPresenter.sendPasswordOtp(3);// send otp for change login password.
                break;
            case R.id.submit_tv:
                // Checked in order old, new, OTP; the first empty one shows its toast and stops
                // the submit.
                String old = edtOld.getText().toString().trim();
                if (TextUtils.isEmpty(old)) {
                    ToastUtils.show(this, "Please input old login password!!");
                    return;
                }
                String newPwd = edtNew.getText().toString().trim();
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.show(this, "Please input new login password!!");
                    return;
                }
                String otpCode = edtOTP.getText().toString().trim();
                if (TextUtils.isEmpty(otpCode)) {
                    ToastUtils.show(this, "Please input OTP code!!");
                    return;
                }
                KeyboardUtils.hideKeyboard(edtOTP, this);
                showLoading();
                // The screen has a single new-password field, so the same value fills both the
                // second and third arguments.
                changePwdPresenter.resetPassword(old, newPwd, newPwd, otpCode);//do change password
                break;
        }
    }

    @Override
    public void countDownUpdate(boolean isEnd, int sec) {
        // runOnUiThread posts the block when called from another thread and runs it inline on the
        // main thread, so view updates are safe from either.
        runOnUiThread(() -> {
            if (isEnd) {
                tvCode.setBackgroundResource(R.drawable.shape_gradient_5dp_style);
                tvCode.setText(R.string.resend_otp_code);
                tvCode.setTextColor(ColorUtils.getColor(this,R.color.white));
                tvCode.setEnabled(true);
            } else {
                // sec is formatted into the countdown string, for example 42 becomes that string
                // with 42 inserted.
                tvCode.setText(getString(R.string.otp_code_countdown, sec));
            }
        });
    }

    @Override
    public void onBackClick() {
        KeyboardUtils.hideKeyboard(edtOTP, this);
        super.onBackClick();
    }

    @Override
    public void onOtpSent() {
        hideLoading();
        tvCode.setBackgroundResource(R.drawable.shape_rect_5dp_fff8f4_style);
        tvCode.setTextColor(ColorUtils.getColor(this,R.color.color_ff4e31));
        tvCode.setText(getString(R.string.otp_code_countdown, 60));
        countDown.start();
        // Kept disabled until the countdown ends, so no second OTP can be asked for during the
        // wait.
        tvCode.setEnabled(false);
    }

    /**
     * After the password changes, the session is ended on the server. Every outcome of that logout
     * request ends in onReload, so the user always has to sign in again.
     */
    @Override
    public void onRefresh() {
        hideLoading();
        logoutPresenter.logout();
    }

    @Override
    public void onReload() {
        hideLoading();
        ToastUtils.show(this, "Please login again");
        ShopApp.getInstance2().logoutAndRestart(this, true);
        finish();
    }

    @Override
    public void noNetErrorView(String api) {
        hideLoading();
        // Only the logout request is matched by name. Its failure still ends the session, while
        // OTP or reset failures just show a toast.
        if ("user.logout".equals(api))
            onReload();
        else
            ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String msg, int status, String api) {
        hideLoading();
        if ("user.logout".equals(api))
            onReload();
        else
            ToastUtils.show(this, msg);
    }

    @Override
    public void errorView(String msg, int errno, String api, long pid) {
        hideLoading();
        if ("user.logout".equals(api))
            onReload();
        else
            ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more ticks reach the views of a destroyed activity; the presenters
        // are then cancelled.
        if (countDown != null)
            countDown.stop();
        if (changePwdPresenter != null)
            changePwdPresenter.cancel();
        if (logoutPresenter != null)
            logoutPresenter.cancel();
        if (otpPresenter != null)
            otpPresenter.cancel();
    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void onLoadingView() {

    }
}
