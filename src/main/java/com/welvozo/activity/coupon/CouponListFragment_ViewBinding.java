/*
 * Looks up each bound view of CouponListFragment by id in the constructor and assigns it to the
 * matching field, then clears those fields in unbind. Binding must run on the inflated fragment
 * layout before initView uses the fields, because each lookup fails when an id is missing or the
 * view has another type.
 */
package com.welvozo.activity.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class CouponListFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the binding has been cleared.
   */
  private CouponListFragment target;

  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.ll_search_coupon = Utils.findRequiredViewAsType(source, R.id.ll_search_coupon, "field 'll_search_coupon'", RelativeLayout.class);
    target.ed_coupon_code = Utils.findRequiredViewAsType(source, R.id.ed_coupon_code, "field 'ed_coupon_code'", EditText.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.rl_select_next_time = Utils.findRequiredViewAsType(source, R.id.rl_select_next_time, "field 'rl_select_next_time'", LinearLayout.class);
    target.iv_select_next = Utils.findRequiredViewAsType(source, R.id.iv_select_next, "field 'iv_select_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponListFragment target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code touching them later will fail.
    target.mXStateController = null;
    target.ll_search_coupon = null;
    target.ed_coupon_code = null;
    target.tv_apply = null;
    target.rl_select_next_time = null;
    target.iv_select_next = null;
  }
}
