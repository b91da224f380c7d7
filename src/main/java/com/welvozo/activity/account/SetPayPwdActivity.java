/*
 * Sets the payment password in three stages shown one at a time: code entry, new password and
 * confirmation. Requesting a code calls OtpPresenter; onOtpSent starts a 60-second CountDownTimer
 * and focuses the code field. A 4-character code is sent to PayPasswordPresenter for checking. The
 * string returned through showMessage is kept in verifyToken, and the screen moves to the first
 * six-digit widget. Completing that widget shows the confirming one, and submit stays disabled
 * until both entries match. Submit sends the confirmed password with the token, and onRefresh
 * reports success with RESULT_OK.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.view.SixInputWidget;

import unnamed.ColorUtils;
import unnamed.CountDownTimer;
import unnamed.KeyboardUtils;
import unnamed.LoadingContract;
import unnamed.OtpPresenter;
import unnamed.PasswordInputController;
import unnamed.PayPasswordPresenter;
import unnamed.TextMessageContract;
import unnamed.ToastUtils;

public class SetPayPwdActivity extends BaseLoadActivity implements CountDownTimer.CountDownListener,
        TextMessageContract.View2, LoadingContract.View2 {
    private PayPasswordPresenter pwdPresenter;
    private OtpPresenter otpPresenter;
    @BindView(R.id.otp_layout)
    View rlOTP;
    @BindView(R.id.prompt_tv)
    TextView tvPrompt;
    @BindView(R.id.otp_edt)
    EditText edtOTP;
    @BindView(R.id.code_tv)
    TextView tvCode;
    @BindView(R.id.input_pwd_layout)
    View rlInputPwd;
    @BindView(R.id.six_widget)
    SixInputWidget sixInputWidget;
    @BindView(R.id.enter_pwd_layout)
    View rlEnterPwd;
    @BindView(R.id.six_enter_widget)
    SixInputWidget sixEnterWidget;
    @BindView(R.id.submit_tv)
    View tvSubmit;

    /**
     * Set only in showMessage, which is also what shows the password stages; it is sent with the
     * new password on submit.
     */
    private String verifyToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.payment_password);
        pwdPresenter = new PayPasswordPresenter(this);
        otpPresenter = new OtpPresenter(this);
        String mobile = UserUtils.getInstances().getHideMobile();
        tvPrompt.setText(getString(R.string.current_phone_num, mobile));
        countDownTimer = new CountDownTimer(60, 1, 1);
        countDownTimer.setCountDownListener(this);
        edtOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves exactly 4 characters, including a delete from
                // 5 down to 4, and each time sends the trimmed code for checking.
                if (s.length() == 4) {
                    KeyboardUtils.hideKeyboard(edtOTP, context);
                    String otpCode = s.toString().trim();
                    pwdPresenter.verifyPayOtp(otpCode, 5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sixInputWidget.setOnSixInputListener(new PasswordInputController.CodeListener() {
            @Override
            public void onComplete(String code) {
                // Moving from the first widget to the second hides the other two stages and gives
                // focus to the confirm widget.
                sixInputWidget.hideKeyboard();
                sixInputWidget.clearFocus();
                rlOTP.setVisibility(View.GONE);
                rlInputPwd.setVisibility(View.GONE);
                rlEnterPwd.setVisibility(View.VISIBLE);
                sixEnterWidget.resetFocus();
            }

            @Override
            public void onDelete() {

            }
        });
        sixEnterWidget.setOnSixInputListener(new PasswordInputController.CodeListener() {
            @Override
            public void onComplete(String code) {
                String inputPwd = sixInputWidget.getInputValue();
                // A match enables submit. A mismatch only shows a toast and does not enable it,
                // and any delete in the confirm widget disables it again.
                if (TextUtils.equals(inputPwd, code)) {
                    tvSubmit.setEnabled(true);
                } else {
                    ToastUtils.show(context, R.string.prompt_input_two_pwd_no_same);
                }
            }

            @Override
            public void onDelete() {
                tvSubmit.setEnabled(false);
            }
        });
        tvSubmit.setEnabled(false);
    }

    @OnClick({R.id.code_tv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                // The loading indicator shown here is hidden by onOtpSent or by any error
                // callback.
                showLoading();
                otpPresenter.sendPasswordOtp(5);
                break;
            case R.id.submit_tv:
                sixEnterWidget.hideKeyboard();
                showLoading();
                // Sends the confirmed value with the token from code checking; the result arrives
                // in onRefresh or an error callback.
                pwdPresenter.resetPayPassword(sixEnterWidget.getInputValue(), verifyToken);
                break;
        }
    }

    /**
     * 倒计时监听
     *
     * @param isFinish 是否结束倒计时
     * @param seconds  剩余秒数
     */
    @Override
    public void countDownUpdate(final boolean isFinish, final int seconds) {
        // The view updates are posted to the main thread whichever thread the timer calls from.
        // tvCode is nulled by the binding's unbind, so ticks that arrive after that are ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvCode == null) {
                    return;
                }
                // When finished, the button gets back its gradient style and resend text and is
                // enabled again; otherwise only the seconds change.
                if (isFinish) {
                    tvCode.setBackgroundResource(R.drawable.shape_gradient_5dp_style);
                    tvCode.setText(R.string.resend_otp_code);
                    tvCode.setTextColor(ColorUtils.getColor(SetPayPwdActivity.this, R.color.white));
                    tvCode.setEnabled(true);
                } else {
                    tvCode.setText(getString(R.string.otp_code_countdown, seconds));
                }
            }
        });
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // The timer is stopped before the base teardown runs.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
    }


    @Override
    public void showMessage(String str) {
        // The string received is kept as verifyToken, and the view moves from the code stage to
        // the new-password stage.
        verifyToken = str;
        hideLoading();
        rlOTP.setVisibility(View.GONE);
        rlEnterPwd.setVisibility(View.GONE);
        rlInputPwd.setVisibility(View.VISIBLE);
        sixInputWidget.resetFocus();
    }

    @Override
    public void onOtpSent() {
        // Locks the button for the countdown and moves focus and the keyboard to the code field,
        // so the 4-character check can fire as the user types.
        hideLoading();
        tvCode.setBackgroundResource(R.drawable.shape_rect_5dp_fff8f4_style);
        tvCode.setTextColor(ColorUtils.getColor(this, R.color.color_ff4e31));
        tvCode.setText(getString(R.string.otp_code_countdown, 60));
        countDownTimer.start();
        tvCode.setEnabled(false);
        edtOTP.setFocusable(true);
        edtOTP.setFocusableInTouchMode(true);
        edtOTP.requestFocus();
        edtOTP.findFocus();
        KeyboardUtils.showKeyboard(edtOTP, this);
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onLoadingView() {
    }

    /**
     * 密码设置成功
     */
    @Override
    public void onRefresh() {
        hideLoading();
        ToastUtils.show(this, R.string.prompt_set_pwd_suc);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void noNetErrorView(String errorStr) {
        hideLoading();
        // Network failures show a fixed server-error toast instead of the text they are given.
        ToastUtils.show(this, R.string.error_server_error);
    }

    @Override
    public void noContentView(String errorStr, int status, String userId) {
        hideLoading();
        ToastUtils.show(this, errorStr);
    }

    @Override
    public void errorView(String errorStr, int status, String userId, long validTime) {
        hideLoading();
        ToastUtils.show(this, errorStr);
    }
}
