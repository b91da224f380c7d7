/*
 * Connects ChangePayPwdActivity's layout to its fields and click handler. The constructor looks up
 * each view by id and stores it in the matching field, and it routes clicks on submit and forget
 * to onClick. unbind undoes all of this and may run only once.
 */
package com.welvozo.activity.account;

import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.SixInputWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  private ChangePayPwdActivity target;

  /**
   * The click views are kept here so unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View submitView;

  private View forgetView;

  public ChangePayPwdActivity_ViewBinding(final ChangePayPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, and the message names the
    // field.
    target.rlOldLayout = Utils.findRequiredView(source, R.id.input_old_pwd_layout, "field 'rlOldLayout'");
    target.rlNewLayout = Utils.findRequiredView(source, R.id.input_new_pwd_layout, "field 'rlNewLayout'");
    target.sixOldWidget = Utils.findRequiredViewAsType(source, R.id.six_old_widget, "field 'sixOldWidget'", SixInputWidget.class);
    target.sixNewWidget = Utils.findRequiredViewAsType(source, R.id.six_new_widget, "field 'sixNewWidget'", SixInputWidget.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = view;
    submitView = view;
    // The debouncing listener helps keep a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOldLayout = null;
    target.rlNewLayout = null;
    target.sixOldWidget = null;
    target.sixNewWidget = null;
    target.tvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
