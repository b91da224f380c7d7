/*
 * Resets the login password from a phone number, a one-time code and a new password. Tapping the
 * get-code button validates the phone, starts a countdown driven by CountdownHandler messages and
 * asks OtpPresenter to send the code. Tapping submit validates all three fields and hands them to
 * FindPasswordPresenter. The presenters answer through the contract callbacks, which show toasts,
 * and onRefresh also closes the screen. The countdown field is shared by the click handler and the
 * handler: non-zero means a countdown runs, and only the handler sets it back to 0.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.base.activity.BaseLoadActivity;

import java.lang.ref.WeakReference;

import unnamed.ColorUtils;
import unnamed.FindPasswordPresenter;
import unnamed.KeyboardUtils;
import unnamed.ListRefreshContract;
import unnamed.LoadingContract;
import unnamed.OtpPresenter;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.ValidationUtils;

public class ResetPwdActivity extends BaseLoadActivity implements
        ListRefreshContract.View2, LoadingContract.View2 {

    /**
     * Acts only as a running flag; the remaining seconds travel in each message's obj.
     */
    private int countdown;
    private OtpPresenter otpPresenter;
    private FindPasswordPresenter resetPresenter;

    @BindView(R.id.reset_pwd_account)
    EditText mResetPwdAccount;
    @BindView(R.id.reset_pwd_otp)
    EditText mResetPwdOtp;
    @BindView(R.id.reset_pwd_pwd)
    EditText mResetPwdPwd;
    @BindView(R.id.reset_pwd_get_otp)
    TextView mResetPwdOtpCode;
    @BindView(R.id.reset_pwd_submit)
    TextView mResetPwdSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, null);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        otpPresenter = new OtpPresenter(this);
        resetPresenter = new FindPasswordPresenter(this);
        KeyboardUtils.showKeyboard(mResetPwdAccount, this);

    }

    @Override
    public void onBackClick() {
        KeyboardUtils.hideKeyboard(mResetPwdAccount, this);
        finish();
    }

    @OnClick({R.id.iv_toolbar_nav, R.id.reset_pwd_get_otp, R.id.reset_pwd_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_nav:
                onBackClick();
                break;
            case R.id.reset_pwd_get_otp:
                String account = mResetPwdAccount.getText().toString().trim();
                // The phone is checked for empty first, then for format, each with its own toast;
                // the countdown and request start only if both pass.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(this, R.string.phone_empty_notice);
                    return;
                } else if (!ValidationUtils.isValidPhone(account)) {
                    ToastUtils.show(this, R.string.phone_error_notice);
                    return;
                }
                // Guards against a second start: while a countdown runs the button is also
                // unclickable, so a new code can be requested only after the handler resets
                // countdown to 0.
                if (countdown == 0) {
                    countdown = 60;
                    mResetPwdOtpCode.setClickable(false);
                    mResetPwdOtpCode.setTextColor(ColorUtils.getColor(this, R.color.color_c5c5c5));
                    mResetPwdOtpCode.setText(getString(R.string.otp_code_countdown, countdown));
                    // The first tick carries obj 60 and handleMessage decrements it at once, so
                    // the label shows 59 almost immediately, then drops by one each second and
                    // re-enables the button about 59 seconds later.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 100;
                            message.obj = countdown;
                            handler.sendMessage(message);
                        }
                    });
                    // No callback stops the countdown, so it runs its full length whatever the
                    // send result is.
                    otpPresenter.sendRegisterOtp(account, 3);
                }
                break;
            case R.id.reset_pwd_submit:
                String phone = mResetPwdAccount.getText().toString().trim();
                String otp = mResetPwdOtp.getText().toString().trim();
                String pwd = mResetPwdPwd.getText().toString().trim();
                // Checks run in the order phone empty, phone format, code empty, password empty,
                // password length; the first failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, R.string.phone_empty_notice);
                    return;
                } else if (!ValidationUtils.isValidPhone(phone)) {
                    ToastUtils.show(this, R.string.phone_error_notice);
                    return;
                } else if (TextUtils.isEmpty(otp)) {
                    ToastUtils.show(this, R.string.phone_otp_empty_notice);
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(this, R.string.password_empty_notice);
                    return;
                } else if (!ValidationUtils.isPasswordLengthValid(pwd)) {
                    ToastUtils.show(this, R.string.password_to_long_notice);
                    return;
                }
                // The arguments are passed as phone, password, code, which is not the order the
                // fields are read in.
                resetPresenter.findPassword(phone, pwd, otp);
                break;
        }
    }

    @Override
    public void onOtpSent() {

    }

    @Override
    public void onRequestSuccess() {
        // Results that arrive while isAlive() is false are dropped.
        if (!isAlive())
            return;
        ToastUtils.show(this, R.string.tips_success);
    }

    @Override
    public void onRefresh() {
        if (!isAlive())
            return;
        String success = getResources().getString(R.string.reset_password_success);
        ToastUtils.show(this, success);
        finish();
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void noContentView(String message, int permissionstats, String userID) {
    }

    @Override
    public void errorView(String message, int permissionstats, String userId, long accountBalance) {
        if (!isAlive())
            return;
        // Shows the presenter's message as given; the other parameters are not used.
        ToastUtils.show(this, message);
    }

    @Override
    public void noNetErrorView(String message) {
        if (!isAlive())
            return;
        ToastUtils.show(this, R.string.error_no_net);
    }

    /**
     * Counts the OTP resend button down once per second.
     */
    static class CountdownHandler extends Handler {
        /**
         * Held weakly so a queued tick does not keep a finished activity reachable; handleMessage
         * returns early once the activity is gone.
         */
        private WeakReference<ResetPwdActivity> activityRef;

        public CountdownHandler(ResetPwdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResetPwdActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            // Each tick carries the remaining count in obj. A positive result repaints the label
            // and schedules the next tick 1000 ms later.
            if (msg.what == 100) {
                int countdownTemp = (int) msg.obj;
                countdownTemp--;
                // At zero the chain ends: countdown returns to 0 so a click can start again, stray
                // code-100 messages are removed, and the button becomes clickable with the resend
                // text.
                if (countdownTemp == 0) {
                    activity.countdown = 0;
                    removeMessages(100);
                    activity.mResetPwdOtpCode.setClickable(true);
                    activity.mResetPwdOtpCode.setTextColor(ColorUtils.getColor(activity, R.color.color_dc2828));
                    activity.mResetPwdOtpCode.setText(R.string.resend_otp_code);
                } else {
                    activity.mResetPwdOtpCode.setTextColor(ColorUtils.getColor(activity, R.color.color_c5c5c5));
                    activity.mResetPwdOtpCode.setText(activity.getString(R.string.otp_code_countdown, countdownTemp));
                    Message newMessage = Message.obtain();
                    newMessage.what = 100;
                    newMessage.obj = countdownTemp;
                    sendMessageDelayed(newMessage, 1000);
                }
            }

        }
    }

    /**
     * Created with the instance, so it exists before initView or any click; onDestroy removes its
     * pending ticks and nulls it.
     */
    private CountdownHandler handler = new CountdownHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks skip a presenter that was never created.
        if (null != resetPresenter) {
            resetPresenter.cancel();
        }
        if (null != otpPresenter) {
            otpPresenter.cancel();
        }
        if (null != handler) {
            handler.removeMessages(100);
            handler = null;
        }
    }
}
