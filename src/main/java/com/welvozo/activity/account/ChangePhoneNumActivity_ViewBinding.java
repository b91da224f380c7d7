/*
 * Connects ChangePhoneNumActivity's layout to its fields and click handler. The three input fields
 * and the code view are stored in activity fields, and clicks on the code and submit views go to
 * onClick through debouncing listeners. unbind clears all of it and may run only once.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumActivity target;

  private View codeView;

  private View submitView;

  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.edtOld = Utils.findRequiredViewAsType(source, R.id.old_edt, "field 'edtOld'", EditText.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.new_edt, "field 'edtNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'tvCode' and method 'onClick'");
    // castView fails if the view under code_tv is not a TextView; the same view also serves as a
    // click target.
    target.tvCode = Utils.castView(view, R.id.code_tv, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtOTP = Utils.findRequiredViewAsType(source, R.id.otp_edt, "field 'edtOTP'", EditText.class);
    // submit_tv has no activity field; it is bound only for its click.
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
    ChangePhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOld = null;
    target.edtNew = null;
    target.tvCode = null;
    target.edtOTP = null;

    // Listeners are removed so the views no longer call into the cleared activity.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
