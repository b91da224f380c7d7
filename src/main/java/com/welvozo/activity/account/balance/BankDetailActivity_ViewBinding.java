/*
 * Binds BankDetailActivity's seven TextViews and sends clicks on the edit button to onClick;
 * unbind clears every field and the listener once. The edit view is looked up as a View for its
 * listener and as a TextView for tvBankCard. A missing required id fails with the description
 * naming the field and method.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings are already released.
   */
  private BankDetailActivity target;

  private View viewEditBankCardTv;

  public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'tvBankName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.account_name_tv, "field 'tvAccountName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.account_num_tv, "field 'tvAccountNum'", TextView.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.confirm_num_tv, "field 'tvConfirmNum'", TextView.class);
    target.tvIFSCNum = Utils.findRequiredViewAsType(source, R.id.ifsc_num_tv, "field 'tvIFSCNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.account_type_tv, "field 'tvType'", TextView.class);
    // The same id backs both the tvBankCard field and the click handler.
    view = Utils.findRequiredView(source, R.id.edit_bank_card_tv, "field 'tvBankCard' and method 'onClick'");
    target.tvBankCard = Utils.findRequiredViewAsType(view, R.id.edit_bank_card_tv, "field 'tvBankCard'", TextView.class);
    viewEditBankCardTv = view;
    // Debounced so a double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankDetailActivity target = this.target;
    // A second unbind throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvAccountName = null;
    target.tvAccountNum = null;
    target.tvConfirmNum = null;
    target.tvIFSCNum = null;
    target.tvType = null;
    target.tvBankCard = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    viewEditBankCardTv.setOnClickListener(null);
    viewEditBankCardTv = null;
  }
}
