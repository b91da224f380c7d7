/*
 * Runs a two-step pay password change on one screen. The old-password panel shows first with its
 * six-digit widget, and the submit view stays disabled until that widget reports a complete entry.
 * Tapping submit sends the entry to PayPasswordPresenter for verification. Verification success
 * arrives in onRefresh, which swaps in the new-password panel. Completing the new widget sends the
 * old and new values together with no further tap, and onLoadMore closes the screen; every error
 * callback hides the loading view and shows a toast.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.view.SixInputWidget;

import unnamed.PasswordInputController;
import unnamed.PayPasswordContract;
import unnamed.PayPasswordPresenter;
import unnamed.ToastUtils;

public class ChangePayPwdActivity extends BaseLoadActivity implements PayPasswordContract.PayPasswordView {
    @BindView(R.id.input_old_pwd_layout)
    View rlOldLayout;
    @BindView(R.id.input_new_pwd_layout)
    View rlNewLayout;
    @BindView(R.id.six_old_widget)
    SixInputWidget sixOldWidget;
    @BindView(R.id.six_new_widget)
    SixInputWidget sixNewWidget;
    @BindView(R.id.submit_tv)
    View tvSubmit;
    /**
     * Created in initView with this screen as its view and cancelled in onDestroy; the null check
     * there covers a screen destroyed before initView ran.
     */
    private PayPasswordPresenter payPwdPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.change_pay_pwd);
        tvSubmit.setEnabled(false);
        rlOldLayout.setVisibility(View.VISIBLE);
        // The new-password panel stays hidden until the old password has been verified.
        rlNewLayout.setVisibility(View.GONE);
        payPwdPresenter = new PayPasswordPresenter(this);
        sixOldWidget.setOnSixInputListener(new PasswordInputController.CodeListener() {
            @Override
            public void onDelete() {
                // Deleting a digit makes the entry incomplete again, so submit stays disabled
                // until onComplete re-enables it.
                tvSubmit.setEnabled(false);
            }

            @Override
            public void onComplete(String code) {
                tvSubmit.setEnabled(true);
            }
        });
        sixNewWidget.setOnSixInputListener(new PasswordInputController.CodeListener() {
            @Override
            public void onDelete() {

            }

            @Override
            public void onComplete(String code) {
                showLoading();
                // The old widget keeps its value while hidden, so both entries can still be read
                // here.
                payPwdPresenter.changePayPassword(sixOldWidget.getInputValue(), sixNewWidget.getInputValue());
            }
        });
        sixOldWidget.resetFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPwdPresenter != null) {
            payPwdPresenter.cancel();
        }
    }

    @OnClick({R.id.forget_tv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_tv:
                UISkipUtils.gotoSetPayPD(this, -1);
                // Finishing after the jump means this screen does not stay under the set-password
                // screen.
                finish();
                break;
            case R.id.submit_tv:
                showLoading();
                payPwdPresenter.verifyPayPassword(sixOldWidget.getInputValue());
                break;
        }
    }

    /**
     * Old password accepted, ask for the new one.
     */
    @Override
    public void onRefresh() {
        hideLoading();
        rlOldLayout.setVisibility(View.GONE);
        rlNewLayout.setVisibility(View.VISIBLE);
        sixNewWidget.resetFocus();
    }

    /**
     * New password saved.
     */
    @Override
    public void onLoadMore() {
        hideLoading();
        ToastUtils.show(this, R.string.prompt_change_pwd_suc);
        finish();
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noNetErrorView(String errorMsg) {
        hideLoading();
        // Shows a fixed server-error string; errorMsg is not displayed.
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
