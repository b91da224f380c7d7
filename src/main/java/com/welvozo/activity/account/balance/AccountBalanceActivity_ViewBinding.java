/*
 * Connects AccountBalanceActivity's bound fields and its click handler to views in the source
 * layout. The constructor looks up three TextViews and five clickable views, and each clickable
 * view forwards its clicks to target.onClick; unbind undoes all of it. Each lookup passes a
 * description naming the field or method, which is reported when a required id is missing. unbind
 * may run only once, because the target is cleared on the first call.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already released.
   */
  private AccountBalanceActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewWithdraTv;

  private View viewBankTv;

  private View viewWithdrawTv;

  private View viewTransTv;

  private View viewTopUpTv;

  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTotalAmount'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'tvAvailable'", TextView.class);
    target.tvBloakced = Utils.findRequiredViewAsType(source, R.id.bloakced_tv, "field 'tvBloakced'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_tv, "method 'onClick'");
    viewTransTv = view;
    // The debouncing listener drops a second tap that arrives while a click is still being
    // dispatched, so a quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdra_tv, "method 'onClick'");
    viewWithdraTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_tv, "method 'onClick'");
    viewBankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'onClick'");
    viewWithdrawTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up_tv, "method 'onClick'");
    viewTopUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalAmount = null;
    target.tvAvailable = null;
    target.tvBloakced = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    viewTransTv.setOnClickListener(null);
    viewTransTv = null;
    viewWithdraTv.setOnClickListener(null);
    viewWithdraTv = null;
    viewBankTv.setOnClickListener(null);
    viewBankTv = null;
    viewWithdrawTv.setOnClickListener(null);
    viewWithdrawTv = null;
    viewTopUpTv.setOnClickListener(null);
    viewTopUpTv = null;
  }
}
