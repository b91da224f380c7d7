/*
 * Reads the two fields, checks them, shows a loading dialog and hands them to LoginPresenter. The
 * result comes back through the UserContract.View2 callbacks: showUser ends the screen, while
 * errorView and noNetErrorView hide the dialog and show a toast. Analytics record the screen's
 * impression, the login button and how the screen is left (forgot password, register, back or
 * success).
 */
package com.welvozo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvozo.R;
import com.welvozo.activity.account.ResetPwdActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.User;
import com.welvozo.constants.EventCode;

import unnamed.KeyboardUtils;
import unnamed.LoginPresenter;
import unnamed.ToastUtils;
import unnamed.UserContract;
import unnamed.VersionUpdateEvent;

/**
 * Logs in with a mobile number or user name and a password. LoginPresenter saves the user and the
 * token; this screen then posts the login event (242 on the user's first login, 123 otherwise)
 * and closes. It also closes when a login succeeds elsewhere, e.g. at the end of a registration
 * opened from here.
 */
public class LoginActivity extends BaseLoadActivity implements UserContract.View2 {

    private EditText mAccount;
    private EditText mPassword;

    /**
     * Created in initView and cancelled in onDestroy.
     */
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.login_title);
        mAccount = findViewById(R.id.login_account);
        mPassword = findViewById(R.id.login_password);
        presenter = new LoginPresenter(this);

        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.login_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for reset password or registration is logged as a close before the next
                // screen opens, although this screen does not finish itself here.
                AnalyticsManger.getInstances().getRegisterLogin().loginUIClose(CloseTypeEnum.FORGET_BTN);
                UISkipUtils.openActivity(context, ResetPwdActivity.class);
            }
        });
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManger.getInstances().getRegisterLogin().loginUIClose(CloseTypeEnum.REGISTER_BTN);
                UISkipUtils.gotoRegister(context, 0);
            }
        });

        AnalyticsManger.getInstances().getRegisterLogin().loginImpression();
    }

    private void login() {
        AnalyticsManger.getInstances().getRegisterLogin().loginBtnClick();
        // Both values are trimmed, so input of only spaces counts as empty. The account is checked
        // first, so when both are empty only the account message shows.
        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, R.string.phone_empty_notice);
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.password_empty_notice);
            return;
        }
        // The keyboard is hidden and the loading dialog shown only after both checks pass.
        KeyboardUtils.hideKeyboard(mPassword, this);
        showLoading(getString(R.string.loading_waiting));
        presenter.login(account, password);
    }

    @Override
    public void showUser(User user) {
        hideLoading();
        AnalyticsManger.getInstances().getRegisterLogin().loginUIClose(CloseTypeEnum.LOGIN_SUCCESS);
        // A login count of 0 or 1 marks a first login: member_login_num 1 posts
        // LOGIN_SUCCESS_FIRST_CODE, and 2 or more posts LOGIN_SUCCESS_CODE.
        postEvent(user.member_login_num <= 1 ? EventCode.LOGIN_SUCCESS_FIRST_CODE : EventCode.LOGIN_SUCCESS_CODE);
        finish();
    }

    @Override
    public void onMessageEvent(VersionUpdateEvent event) {
        // The base handling runs first for every event; only the two login codes finish this
        // screen.
        super.onMessageEvent(event);
        if (event != null && (event.type == EventCode.LOGIN_SUCCESS_CODE
                || event.type == EventCode.LOGIN_SUCCESS_FIRST_CODE)) {
            finish();
        }
    }

    @Override
    public void onBackClick() {
        AnalyticsManger.getInstances().getRegisterLogin().loginUIClose(CloseTypeEnum.BACK_BTN);
        super.onBackClick();
    }

    /**
     * Left empty: login() shows its own loading dialog, and nothing is drawn when no content comes
     * back.
     */
    @Override
    public void onLoadingView() {
    }

    @Override
    public void noContentView(String msg, int code, String apiMethod) {
    }

    @Override
    public void errorView(String msg, int responseCode, String apiMethod, long elapsedTime) {
        // A response can arrive after the screen is gone; in that case no dialog or toast is
        // touched.
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // A server message is shown as given; without one, a generic server-error text is used.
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
        // The presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
