/*
 * Binds SetPayPwdActivity's three stage layouts, its prompt, code field, code button, two
 * six-digit widgets and submit button, and sends clicks on the code and submit buttons to the
 * activity's onClick. unbind nulls every bound field, detaches both listeners and throws if it is
 * called again.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.SixInputWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View codeView;

  private View submitView;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // These fields are plain Views and need no cast, so findRequiredView is used without a type.
    target.rlOTP = Utils.findRequiredView(source, R.id.otp_layout, "field 'rlOTP'");
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'tvPrompt'", TextView.class);
    target.edtOTP = Utils.findRequiredViewAsType(source, R.id.otp_edt, "field 'edtOTP'", EditText.class);
    // The code button is both a field and a click target: the view is found once, cast for tvCode,
    // and kept uncast so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.code_tv, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInputPwd = Utils.findRequiredView(source, R.id.input_pwd_layout, "field 'rlInputPwd'");
    target.sixInputWidget = Utils.findRequiredViewAsType(source, R.id.six_widget, "field 'sixInputWidget'", SixInputWidget.class);
    target.rlEnterPwd = Utils.findRequiredView(source, R.id.enter_pwd_layout, "field 'rlEnterPwd'");
    target.sixEnterWidget = Utils.findRequiredViewAsType(source, R.id.six_enter_widget, "field 'sixEnterWidget'", SixInputWidget.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'tvSubmit' and method 'onClick'");
    // tvSubmit is declared as a View, so it is assigned without a cast.
    target.tvSubmit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOTP = null;
    target.tvPrompt = null;
    target.edtOTP = null;
    target.tvCode = null;
    target.rlInputPwd = null;
    target.sixInputWidget = null;
    target.rlEnterPwd = null;
    target.sixEnterWidget = null;
    target.tvSubmit = null;

    // Only the two clicked views hold listeners, so only they are detached here.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
