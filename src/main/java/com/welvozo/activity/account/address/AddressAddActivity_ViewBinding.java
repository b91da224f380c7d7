/*
 * Binds the address form: the constructor stores seven views from the source view in the
 * activity's fields and wires the submit button to onViewClicked. unbind clears the fields,
 * removes the click listener and forgets the activity, so it can run only once.
 */
package com.welvozo.activity.account.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View submitView;

  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    this.target = target;

    target.mRlComeInSubmit = Utils.findRequiredViewAsType(source, R.id.rl_come_in_submit, "field 'mRlComeInSubmit'", LinearLayout.class);
    target.mEdFullName = Utils.findRequiredViewAsType(source, R.id.ed_full_name, "field 'mEdFullName'", EditText.class);
    target.mEdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'mEdPhoneNumber'", EditText.class);
    target.mEdPinCode = Utils.findRequiredViewAsType(source, R.id.ed_pin_code, "field 'mEdPinCode'", EditText.class);
    target.ed_state = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'ed_state'", EditText.class);
    target.ed_city = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'ed_city'", EditText.class);
    target.mEdDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'mEdDetailAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener ignores a click that follows another too closely, which keeps a
    // double tap from submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlComeInSubmit = null;
    target.mEdFullName = null;
    target.mEdPhoneNumber = null;
    target.mEdPinCode = null;
    target.ed_state = null;
    target.ed_city = null;
    target.mEdDetailAddress = null;

    // The listener captured the activity, so it is removed before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
