/*
 * Connects each @BindView field of CouponListHolder to its view in the row layout and later clears
 * those references. ButterKnife.bind in the CouponListHolder constructor creates this object. The
 * constructor looks up every id in source and assigns it to the target, casting to the field's
 * type where that type is narrower than View. unbind nulls the same fields and drops the target,
 * and it may run only once per binding.
 */
package com.welvozo.adapter.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class CouponListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks this binding as cleared.
   */
  private CouponListHolder target;

  public CouponListHolder_ViewBinding(CouponListHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, when the id
    // is absent from source or the view has another type, so a layout mismatch shows up as soon as
    // the holder is made.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.coupons_bb_ll = Utils.findRequiredViewAsType(source, R.id.coupons_bb_ll, "field 'coupons_bb_ll'", LinearLayout.class);
    // dotted_line_ver, lineTop and lineBottom are plain View fields, so no cast type is passed for
    // them.
    target.dotted_line_ver = Utils.findRequiredView(source, R.id.dotted_line_ver, "field 'dotted_line_ver'");
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.rl_reduction_percent = Utils.findRequiredViewAsType(source, R.id.rl_reduction_percent, "field 'rl_reduction_percent'", LinearLayout.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.off_amount_tv = Utils.findRequiredViewAsType(source, R.id.off_amount_tv, "field 'off_amount_tv'", TextView.class);
    target.rl_reduction_money = Utils.findRequiredViewAsType(source, R.id.rl_reduction_money, "field 'rl_reduction_money'", LinearLayout.class);
    target.tv_reduction_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduction_amount, "field 'tv_reduction_amount'", TextView.class);
    target.tv_reduction_unit = Utils.findRequiredViewAsType(source, R.id.tv_reduction_unit, "field 'tv_reduction_unit'", TextView.class);
    target.off_percent_tv = Utils.findRequiredViewAsType(source, R.id.off_percent_tv, "field 'off_percent_tv'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_coupon_limat_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limat_time, "field 'tv_coupon_limat_time'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.tv_coupon_detail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tv_coupon_detail'", TextView.class);
    target.iv_select_use = Utils.findRequiredViewAsType(source, R.id.iv_select_use, "field 'iv_select_use'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponListHolder target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views; each field assigned in the constructor is
    // cleared here.
    target.ll_bg = null;
    target.coupons_bb_ll = null;
    target.dotted_line_ver = null;
    target.lineTop = null;
    target.lineBottom = null;
    target.rl_reduction_percent = null;
    target.tv_discount = null;
    target.tv_percent = null;
    target.off_amount_tv = null;
    target.rl_reduction_money = null;
    target.tv_reduction_amount = null;
    target.tv_reduction_unit = null;
    target.off_percent_tv = null;
    target.tv_coupon_name = null;
    target.tv_coupon_price = null;
    target.tv_coupon_limat_time = null;
    target.tv_collect = null;
    target.iv_expand = null;
    target.tv_coupon_detail = null;
    target.iv_select_use = null;
  }
}
