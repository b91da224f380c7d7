/*
 * Binds ResetPwdActivity's three input fields and two text views from the layout, and sends clicks
 * on the get-code button, the submit button and the toolbar back icon to the activity's
 * onViewClick, which tells them apart by id. unbind clears every bound field and listener and
 * refuses to run a second time.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View toolbarNavView;

  private View otpCodeView;

  private View submitView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mResetPwdAccount = Utils.findRequiredViewAsType(source, R.id.reset_pwd_account, "field 'mResetPwdAccount'", EditText.class);
    target.mResetPwdOtp = Utils.findRequiredViewAsType(source, R.id.reset_pwd_otp, "field 'mResetPwdOtp'", EditText.class);
    target.mResetPwdPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd_pwd, "field 'mResetPwdPwd'", EditText.class);
    // This id is both a field and a click target: the view is looked up once and cast to TextView
    // for the field, while the uncast reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.reset_pwd_get_otp, "field 'mResetPwdOtpCode' and method 'onViewClick'");
    target.mResetPwdOtpCode = Utils.castView(view, R.id.reset_pwd_get_otp, "field 'mResetPwdOtpCode'", TextView.class);
    otpCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pwd_submit, "field 'mResetPwdSubmit' and method 'onViewClick'");
    target.mResetPwdSubmit = Utils.castView(view, R.id.reset_pwd_submit, "field 'mResetPwdSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back icon is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_nav, "method 'onViewClick'");
    toolbarNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPwdAccount = null;
    target.mResetPwdOtp = null;
    target.mResetPwdPwd = null;
    target.mResetPwdOtpCode = null;
    target.mResetPwdSubmit = null;

    otpCodeView.setOnClickListener(null);
    otpCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    toolbarNavView.setOnClickListener(null);
    toolbarNavView = null;
  }
}
