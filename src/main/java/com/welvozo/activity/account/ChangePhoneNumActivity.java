/*
 * Changes the account's bound phone number using the old number, the new number and an OTP.
 * Tapping the code view asks OtpPresenter to send an OTP. onOtpSent then locks that view and
 * starts a countdown; its ticks, handled in countDownUpdate, show the time left until the view
 * unlocks as a resend button. Submit checks the three fields and passes them to
 * ChangePhonePresenter, whose success ends in a logout and restart. The timer and both presenters
 * are stopped in onDestroy.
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

import unnamed.ChangePhoneContract;
import unnamed.ChangePhonePresenter;
import unnamed.ColorUtils;
import unnamed.CountDownTimer;
import unnamed.KeyboardUtils;
import unnamed.LoadingContract;
import unnamed.OtpPresenter;
import unnamed.ToastUtils;

/**
 * 修改绑定手机号
 */
public class ChangePhoneNumActivity extends BaseLoadActivity implements CountDownTimer.CountDownListener, ChangePhoneContract.ChangePhoneView, LoadingContract.View2 {
    @BindView(R.id.old_edt)
    EditText edtOld;
    @BindView(R.id.new_edt)
    EditText edtNew;
    @BindView(R.id.code_tv)
    TextView tvCode;
    @BindView(R.id.otp_edt)
    EditText edtOTP;
    private CountDownTimer countDownTimer;
    private OtpPresenter codePresenter;
    private ChangePhonePresenter phonePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.change_phone_num);
        // The 60 here and the 60 in onOtpSent's first countdown label go together; change both.
        countDownTimer = new CountDownTimer(60, 1, 1);
        countDownTimer.setCountDownListener(this);
        phonePresenter = new ChangePhonePresenter(this);
        codePresenter = new OtpPresenter(this);
        KeyboardUtils.showKeyboard(edtOld, this);
    }

    /**
     * No ids are listed here; the binding class wires code_tv and submit_tv to this method.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                // Only the new number must be filled in before an OTP is requested; the old number
                // is checked at submit.
                if (TextUtils.isEmpty(edtNew.getText().toString().trim())) {
                    ToastUtils.show(this, "Please input new phone number!!");
                    return;
                }
                KeyboardUtils.hideKeyboard(edtNew, this);
                showLoading();
                codePresenter.sendPasswordOtp(4);
                break;
            case R.id.submit_tv:
                // Fields are checked in the order old, new, then OTP; the first empty one shows a
                // toast and returns before any loading view appears.
                String phoneOld = edtOld.getText().toString().trim();
                if (TextUtils.isEmpty(phoneOld)) {
                    ToastUtils.show(this, "Please input old phone number!!");
                    return;
                }
                String phoneNew = edtNew.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNew)) {
                    ToastUtils.show(this, "Please input new phone number!!");
                    return;
                }
                String otp = edtOTP.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    ToastUtils.show(this, "Please input OTP code!!");
                    return;
                }
                KeyboardUtils.hideKeyboard(edtOTP, this);
                showLoading();
                phonePresenter.changePhone(otp, phoneOld, phoneNew);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (codePresenter != null) {
            codePresenter.cancel();
        }
        if (phonePresenter != null) {
            phonePresenter.cancel();
        }
    }

    @Override
    public void onBackClick() {
        // Hides the keyboard that initView opened on edtOld before the base back handling runs.
        KeyboardUtils.hideKeyboard(edtOld, this);
        super.onBackClick();
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void countDownUpdate(boolean isFinish, int value) {
        // Posts to the UI thread so the label always changes there, whatever thread the timer
        // reports on.
        runOnUiThread(() -> {
            if (isFinish) {
                tvCode.setBackgroundResource(R.drawable.shape_gradient_5dp_style);
                tvCode.setText(getString(R.string.resend_otp_code));
                tvCode.setTextColor(ColorUtils.getColor(ChangePhoneNumActivity.this, R.color.white));
                // Undoes the disable from onOtpSent so that a new OTP can be requested.
                tvCode.setEnabled(true);
            } else {
                // Each tick formats value into otp_code_countdown; with 42 the label reads that
                // string filled with 42.
                tvCode.setText(getString(R.string.otp_code_countdown, value));
            }
        });
    }

    /**
     * Phone number changed; the user has to log in again.
     */
    @Override
    public void onRetry() {
        hideLoading();
        ToastUtils.show(this, "Please login again");
        // After the number change the session is ended through the app instance, and this screen
        // is finished as well.
        ShopApp.getInstance2().logoutAndRestart(this, true);
        finish();
    }

    /**
     * OTP sent: lock the button and start the countdown.
     */
    @Override
    public void onOtpSent() {
        hideLoading();
        tvCode.setBackgroundResource(R.drawable.shape_rect_5dp_fff8f4_style);
        tvCode.setTextColor(ColorUtils.getColor(this, R.color.color_dc2828));
        tvCode.setText(getString(R.string.otp_code_countdown, 60));
        // The view is disabled after the timer starts, so it cannot request another OTP until
        // countDownUpdate re-enables it.
        countDownTimer.start();
        tvCode.setEnabled(false);
    }

    @Override
    public void onRequestSuccess() {

    }

    @Override
    public void noNetErrorView(String errorMsg) {
        hideLoading();
        // Shows a fixed server-error string rather than errorMsg.
        ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String emptyMsg, int requestType, String tag) {
        hideLoading();
        ToastUtils.show(this, emptyMsg);
    }

    @Override
    public void errorView(String errorMsg, int code, String tag, long orderId) {
        hideLoading();
        ToastUtils.show(this, errorMsg);
    }
}
