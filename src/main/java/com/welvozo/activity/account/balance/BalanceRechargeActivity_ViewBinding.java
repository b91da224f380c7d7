/*
 * Binds the amount field and the submit view and sends submit clicks to onClick; unbind clears
 * both once and throws if called again.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceRechargeActivity_ViewBinding implements Unbinder {
  private BalanceRechargeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewSubmitTv;

  public BalanceRechargeActivity_ViewBinding(final BalanceRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'edtMoney'", EditText.class);
    // The view is looked up once as a View for the listener and cast to TextView for tvSubmit.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.findRequiredViewAsType(view, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMoney = null;
    target.tvSubmit = null;

    // Detaching the listener drops its reference to the activity.
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
