/*
 * Connects ChangeLoginPwdActivity's four fields and its two click targets to the inflated views,
 * in the style of Butter Knife. code_tv is both a field and a click target, so it is found once
 * and then cast from that same view. code_tv and submit_tv both call onClick(v) through debouncing
 * listeners, and the activity switches on the view id. unbind clears the fields and listeners, and
 * may run only once.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  private ChangeLoginPwdActivity target;

  private View codeView;

  private View submitView;

  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtOld = Utils.findRequiredViewAsType(source, R.id.old_edt, "field 'edtOld'", EditText.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.new_edt, "field 'edtNew'", EditText.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'tvCode' and method 'onClick'");
    // Searching the found view for its own id returns that view, because View.findViewById checks
    // the view's own id first.
    target.tvCode = Utils.findRequiredViewAsType(view, R.id.code_tv, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtOTP = Utils.findRequiredViewAsType(source, R.id.otp_edt, "field 'edtOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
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
    ChangeLoginPwdActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOld = null;
    target.edtNew = null;
    target.tvCode = null;
    target.edtOTP = null;

    // Removing the listeners drops the references to the activity that the anonymous classes
    // captured.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
