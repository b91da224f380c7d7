/*
 * Binds AddBankCardActivity's eight view fields and sends clicks on the account-type view and the
 * bottom button to onClick; unbind clears them once. Each of the two clickable views is looked up
 * once as a plain View for its listener and again as a TextView for its field, so one id serves
 * both roles. A missing required id fails with the description naming the field and method.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already gone, and a second unbind then
   * throws.
   */
  private AddBankCardActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewAccountTypeTv;

  private View viewLinkBankCardTv;

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'edtBankName'", EditText.class);
    target.edtAccountName = Utils.findRequiredViewAsType(source, R.id.account_name_edt, "field 'edtAccountName'", EditText.class);
    target.edtAccountNum = Utils.findRequiredViewAsType(source, R.id.account_num_edt, "field 'edtAccountNum'", EditText.class);
    target.edtConfirmNum = Utils.findRequiredViewAsType(source, R.id.confirm_num_edt, "field 'edtConfirmNum'", EditText.class);
    target.edtIFSCNum = Utils.findRequiredViewAsType(source, R.id.ifsc_num_edt, "field 'edtIFSCNum'", EditText.class);
    target.tvTypeError = Utils.findRequiredViewAsType(source, R.id.type_error_tv, "field 'tvTypeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_type_tv, "field 'tvAccountType' and method 'onClick'");
    // The same view found above is cast to TextView, so a layout with a different view type under
    // this id fails at bind time.
    target.tvAccountType = Utils.findRequiredViewAsType(view, R.id.account_type_tv, "field 'tvAccountType'", TextView.class);
    viewAccountTypeTv = view;
    // Debounced so a quick double tap on the type field opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_bank_card_tv, "field 'linkBankCardTv' and method 'onClick'");
    target.linkBankCardTv = Utils.findRequiredViewAsType(view, R.id.link_bank_card_tv, "field 'linkBankCardTv'", TextView.class);
    viewLinkBankCardTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Guards against a repeated unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBankName = null;
    target.edtAccountName = null;
    target.edtAccountNum = null;
    target.edtConfirmNum = null;
    target.edtIFSCNum = null;
    target.tvTypeError = null;
    target.tvAccountType = null;
    target.linkBankCardTv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity.
    viewAccountTypeTv.setOnClickListener(null);
    viewAccountTypeTv = null;
    viewLinkBankCardTv.setOnClickListener(null);
    viewLinkBankCardTv = null;
  }
}
