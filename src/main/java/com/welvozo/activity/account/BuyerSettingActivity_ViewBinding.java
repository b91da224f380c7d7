/*
 * Connects BuyerSettingActivity's two text fields and five clickable rows to the inflated views,
 * in the style of Butter Knife. Each row gets its own DebouncingOnClickListener, but all of them
 * call the same onClick(v), which tells the rows apart by view id. The row views are kept in
 * fields only so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners, and may run only once.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyerSettingActivity_ViewBinding implements Unbinder {
  private BuyerSettingActivity target;

  /**
   * The five row fields exist only so unbind can detach the listener from each row.
   */
  private View phoneVerificationView;

  private View changeLoginPasswordView;

  private View paymentPasswordView;

  private View signOutView;

  private View addressLayoutView;

  public BuyerSettingActivity_ViewBinding(final BuyerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_change_states, "field 'tvState'", TextView.class);
    // The description string appears in the exception thrown when the row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_phone_verification, "method 'onClick'");
    phoneVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, because the activity's single onClick switches on
        // its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_login_password, "method 'onClick'");
    changeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_password, "method 'onClick'");
    paymentPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onClick'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "method 'onClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerSettingActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.tvState = null;

    // Each anonymous listener captures the activity, so removing it drops that reference from the
    // row.
    phoneVerificationView.setOnClickListener(null);
    phoneVerificationView = null;
    changeLoginPasswordView.setOnClickListener(null);
    changeLoginPasswordView = null;
    paymentPasswordView.setOnClickListener(null);
    paymentPasswordView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
