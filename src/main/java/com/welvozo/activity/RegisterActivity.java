/*
 * Moves one screen through its stages by switching views. The step-1 fragment reports a valid
 * code, then the form shows with only the mobile field active. RegisterPresenter's step 1 accepts
 * the number, the OTP group appears and an OTP is sent. Step 3 creates the account, and
 * LoginPresenter then logs it in. The accepted mobile number, the chosen code and the OTP
 * countdown are fields shared by these steps, and failures at any stage reach errorView or
 * noNetErrorView, which only hide the dialog and show a toast.
 */
package com.welvozo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.RegisterStep1Fragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.User;
import com.welvozo.constants.EventCode;

import unnamed.ColorUtils;
import unnamed.KeyboardUtils;
import unnamed.LoadingContract;
import unnamed.LoginPresenter;
import unnamed.OtpPresenter;
import unnamed.RegisterPresenter;
import unnamed.ToastUtils;
import unnamed.UserContract;
import unnamed.UserInfoContract;
import unnamed.ValidationUtils;

/**
 * Registration in three steps: an invitation or coupon code (RegisterStep1Fragment), the mobile
 * number (checked by the backend, then an OTP is sent to it), then the OTP and a password. The new
 * account is then logged in with that mobile number and password, the login event is posted and
 * the screen closes. The extra "becomeVip" 1 opens the VIP page afterwards.
 */
public class RegisterActivity extends BaseLoadActivity implements RegisterStep1Fragment.OnCodeCheckListener,
        UserInfoContract.RegisterView, LoadingContract.View2, UserContract.View2 {

    /**
     * Tag under which the step-1 fragment is added, so it can be found again after the activity is
     * recreated.
     */
    private static final String STEP1_TAG = "register_step1";
    /**
     * The OTP type of a registration; resetting the password uses 3.
     */
    private static final int REGISTER_OTP_TYPE = 1;
    /**
     * Length of the resend lock after each OTP request.
     */
    private static final int OTP_COUNTDOWN_SECONDS = 60;

    private View mStep1Container;
    private View mForm;
    private TextView mCodeTip;
    private EditText mMobile;
    private View mMobileNext;
    private View mOtpGroup;
    private EditText mOtp;
    private TextView mGetOtp;
    private EditText mPassword;

    private RegisterPresenter registerPresenter;
    private OtpPresenter otpPresenter;
    private LoginPresenter loginPresenter;

    /**
     * Read from the launch extras; only the value 1 changes anything.
     */
    private int becomeVip;
    /**
     * Both start empty, and once a code is accepted at most one of the two is non-empty; both are
     * passed to registerStep3 as they stand.
     */
    private String inviteCode = "";
    private String couponCode = "";
    /**
     * The mobile number the backend accepted and the OTP went to.
     */
    private String mobile;

    /**
     * Seconds left before the OTP can be sent again; 0 when it can.
     */
    private int countdown;
    /**
     * Created on the main thread while the activity is constructed, and drives the countdown; its
     * pending tick is removed in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Each run takes one second off and redraws the button, and reschedules itself only while time
     * is left. Starting from 60, after the 60th run the count is 0, the button shows the resend
     * text and the loop stops.
     */
    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            showCountdown();
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData(Bundle extras) {
        // A missing extra reads as 0, so the VIP page is not opened.
        becomeVip = extras.getInt("becomeVip", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStep1Container = findViewById(R.id.register_step1_container);
        mForm = findViewById(R.id.register_form);
        mCodeTip = findViewById(R.id.register_code_tip);
        mMobile = findViewById(R.id.register_mobile);
        mMobileNext = findViewById(R.id.register_mobile_next);
        mOtpGroup = findViewById(R.id.register_otp_group);
        mOtp = findViewById(R.id.register_otp);
        mGetOtp = findViewById(R.id.register_get_otp);
        mPassword = findViewById(R.id.register_password);

        // One presenter for each kind of request; all three are cancelled in onDestroy.
        registerPresenter = new RegisterPresenter(this);
        otpPresenter = new OtpPresenter(this);
        loginPresenter = new LoginPresenter(this);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.register_back:
                        onBackPressed();
                        break;
                    case R.id.register_mobile_next:
                        checkMobile();
                        break;
                    case R.id.register_get_otp:
                        // Ignored while the countdown runs and while no number has been accepted;
                        // mobile is null before that and again after Back resets the form.
                        if (countdown == 0 && mobile != null) {
                            sendOtp();
                        }
                        break;
                    case R.id.register_submit:
                        register();
                        break;
                    case R.id.register_terms:
                        UISkipUtils.gotoWeb(context, getString(R.string.teams_conditions_title_2), "https://www.storefront.example/Terms_and_%20Conditions.html");
                        break;
                    case R.id.register_privacy:
                        UISkipUtils.gotoWeb(context, getString(R.string.privacy_policy_title), "https://www.storefront.example/privacy_policy.html");
                        break;
                }
            }
        };
        findViewById(R.id.register_back).setOnClickListener(clickListener);
        mMobileNext.setOnClickListener(clickListener);
        mGetOtp.setOnClickListener(clickListener);
        findViewById(R.id.register_submit).setOnClickListener(clickListener);
        findViewById(R.id.register_terms).setOnClickListener(clickListener);
        findViewById(R.id.register_privacy).setOnClickListener(clickListener);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the step-1 fragment itself, so it is
        // looked up first and a second copy is not added.
        RegisterStep1Fragment step1 = (RegisterStep1Fragment) fragmentManager.findFragmentByTag(STEP1_TAG);
        if (step1 == null) {
            step1 = RegisterStep1Fragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.register_step1_container, step1, STEP1_TAG)
                    .commit();
        }
        // Set on both paths, so a restored fragment also receives this activity as its callback.
        step1.setCallback(this);
    }

    @Override
    public void onInviteCodeValid(String code) {
        // Choosing an invite code clears any earlier coupon code, and onCouponCodeValid does the
        // reverse, so only the last accepted code is sent.
        inviteCode = code;
        couponCode = "";
        mCodeTip.setText(getString(R.string.register_invite_code_tip, code));
        showForm();
    }

    @Override
    public void onCouponCodeValid(String code, String owner) {
        couponCode = code;
        inviteCode = "";
        mCodeTip.setText(getString(R.string.register_coupon_code_tip, code, owner));
        showForm();
    }

    /**
     * Swaps the code step for the form and brings up the keyboard on the mobile field.
     */
    private void showForm() {
        mStep1Container.setVisibility(View.GONE);
        mForm.setVisibility(View.VISIBLE);
        AnalyticsManger.getInstances().getRegisterLogin().registerStep2Impression();
        KeyboardUtils.showKeyboard(mMobile, this);
    }

    /**
     * Back from the form returns to the code step, which starts the form again from the mobile
     * number.
     */
    @Override
    public void onBackPressed() {
        // mForm is null only before initView; a visible form means the user is past the code step.
        if (mForm != null && mForm.getVisibility() == View.VISIBLE) {
            KeyboardUtils.hideKeyboard(mMobile, this);
            mForm.setVisibility(View.GONE);
            mStep1Container.setVisibility(View.VISIBLE);
            // With mobile null, the get-OTP click does nothing until a number is accepted again;
            // the mobile field and next button return to their starting state.
            mobile = null;
            mMobile.setEnabled(true);
            mMobileNext.setVisibility(View.VISIBLE);
            mOtpGroup.setVisibility(View.GONE);
            mOtp.getText().clear();
            return;
        }
        // Outside the form, Back works as usual for the activity.
        super.onBackPressed();
    }

    private void checkMobile() {
        AnalyticsManger.getInstances().getRegisterLogin().registerStep2BtnClick();
        // Empty input is rejected before the format check, each with its own message; only a
        // number passing both checks goes to registerStep1.
        String phone = mMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.phone_empty_notice);
            return;
        } else if (!ValidationUtils.isValidPhone(phone)) {
            ToastUtils.show(this, R.string.phone_error_notice);
            return;
        }
        KeyboardUtils.hideKeyboard(mMobile, this);
        showLoading(getString(R.string.loading_waiting));
        registerPresenter.registerStep1(phone);
    }

    /**
     * The mobile number may be registered: the OTP goes to it and the OTP and password step shows.
     */
    @Override
    public void showError(String mobile) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // The number handed back is kept and the field locked, so the OTP request and
        // registerStep3 both use this number.
        this.mobile = mobile;
        mMobile.setEnabled(false);
        mMobileNext.setVisibility(View.GONE);
        mOtpGroup.setVisibility(View.VISIBLE);
        AnalyticsManger.getInstances().getRegisterLogin().registerStep3Impression();
        // The first OTP is sent at once, which also starts the countdown.
        sendOtp();
        mOtp.requestFocus();
    }

    private void sendOtp() {
        // The countdown starts before the request, so the button stays locked while the OTP call
        // runs, whatever its outcome.
        countdown = OTP_COUNTDOWN_SECONDS;
        showCountdown();
        // Removing any pending tick first keeps a single loop running; two loops would take two
        // seconds off each second.
        handler.removeCallbacks(countdownTick);
        handler.postDelayed(countdownTick, 1000);
        otpPresenter.sendRegisterOtp(mobile, REGISTER_OTP_TYPE);
    }

    private void showCountdown() {
        // While time remains the button looks locked and shows the count, for example 42; at 0 it
        // becomes clickable again with the resend text.
        if (countdown > 0) {
            mGetOtp.setClickable(false);
            mGetOtp.setTextColor(ColorUtils.getColor(this, R.color.color_c5c5c5));
            mGetOtp.setText(getString(R.string.otp_code_countdown, countdown));
        } else {
            mGetOtp.setClickable(true);
            mGetOtp.setTextColor(ColorUtils.getColor(this, R.color.white));
            mGetOtp.setText(R.string.resend_otp_code);
        }
    }

    @Override
    public void onRequestSuccess() {
        if (!isAlive()) {
            return;
        }
        // Shows the success toast only; nothing else on the form changes.
        ToastUtils.show(this, R.string.tips_success);
    }

    @Override
    public void onOtpSent() {
    }

    private void register() {
        AnalyticsManger.getInstances().getRegisterLogin().registerStep3BtnClick();
        // The checks run in order: OTP present, password present, then password length. The first
        // failure stops with its own toast.
        String otp = mOtp.getText().toString().trim();
        String pwd = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            ToastUtils.show(this, R.string.phone_otp_empty_notice);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.password_empty_notice);
            return;
        } else if (!ValidationUtils.isPasswordLengthValid(pwd)) {
            ToastUtils.show(this, R.string.password_to_long_notice);
            return;
        }
        KeyboardUtils.hideKeyboard(mPassword, this);
        showLoading(getString(R.string.loading_waiting));
        // The stored mobile is sent, not the field text.
        registerPresenter.registerStep3(couponCode, "", inviteCode, mobile, otp, pwd);
    }

    /**
     * The account exists now; it is logged in with the mobile number and password it was made
     * with.
     */
    @Override
    public void showUserInfo(User user, String mobile, String password) {
        // The loading dialog shown by register stays up through this login; showUser or an error
        // callback hides it.
        loginPresenter.login(mobile, password);
    }

    @Override
    public void showUser(User user) {
        hideLoading();
        // Same first-login rule as the login screen: a count of 0 or 1 posts the first-login code.
        postEvent(user.member_login_num <= 1 ? EventCode.LOGIN_SUCCESS_FIRST_CODE : EventCode.LOGIN_SUCCESS_CODE);
        // The VIP page is started before finish, so it follows as this screen closes.
        if (becomeVip == 1) {
            UISkipUtils.startVipMainAct(context, EntranceEnum.BECOME_VIP);
        }
        finish();
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void noContentView(String msg, int code, String apiMethod) {
    }

    @Override
    public void errorView(String msg, int responseCode, String apiMethod, long elapsedTime) {
        // A response can arrive after the screen is gone; then no dialog or toast is touched.
        if (!isAlive()) {
            return;
        }
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, R.string.error_server_error);
        } else {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void noNetErrorView(String apiMethod) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, R.string.error_no_net);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick updates the views of a destroyed screen.
        handler.removeCallbacks(countdownTick);
        // The null checks cover a destroy that happens before initView has created the presenters.
        if (registerPresenter != null) {
            registerPresenter.cancel();
        }
        if (otpPresenter != null) {
            otpPresenter.cancel();
        }
        if (loginPresenter != null) {
            loginPresenter.cancel();
        }
    }
}
