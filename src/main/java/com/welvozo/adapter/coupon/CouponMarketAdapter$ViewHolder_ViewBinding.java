/*
 * Fills the @BindView fields of CouponMarketAdapter.ViewHolder from a row view and releases them
 * again. The constructor resolves each id in source and assigns the view, cast to the field's
 * declared type where that type is narrower than View. unbind sets those fields and its own target
 * to null, and it can run once per binding. The ids match the fields declared in ViewHolder, so a
 * field added there needs its lookup and its nulling added here too.
 */
package com.welvozo.adapter.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class CouponMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that was bound; null once unbind has run.
   */
  private CouponMarketAdapter.ViewHolder target;

  public CouponMarketAdapter$ViewHolder_ViewBinding(CouponMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.coupons_bb_ll = Utils.findRequiredViewAsType(source, R.id.coupons_bb_ll, "field 'coupons_bb_ll'", LinearLayout.class);
    // dotted_line_ver, lineTop and lineBottom are typed as View, so they need no cast.
    target.dotted_line_ver = Utils.findRequiredView(source, R.id.dotted_line_ver, "field 'dotted_line_ver'");
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.tv_coupon_detail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tv_coupon_detail'", TextView.class);
    // ll_vip_coupon is looked up as a TextView to match its field type, so the view with that id
    // must be a TextView or the lookup throws IllegalStateException.
    target.ll_vip_coupon = Utils.findRequiredViewAsType(source, R.id.ll_vip_coupon, "field 'll_vip_coupon'", TextView.class);
    target.rl_reduction_percent = Utils.findRequiredViewAsType(source, R.id.rl_reduction_percent, "field 'rl_reduction_percent'", LinearLayout.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.rl_reduction_money = Utils.findRequiredViewAsType(source, R.id.rl_reduction_money, "field 'rl_reduction_money'", LinearLayout.class);
    target.tv_reduction_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduction_amount, "field 'tv_reduction_amount'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_coupon_limat_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limat_time, "field 'tv_coupon_limat_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponMarketAdapter.ViewHolder target = this.target;
    // Throws on a second call, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.coupons_bb_ll = null;
    target.dotted_line_ver = null;
    target.lineTop = null;
    target.lineBottom = null;
    target.tv_collect = null;
    target.iv_expand = null;
    target.tv_coupon_detail = null;
    target.ll_vip_coupon = null;
    target.rl_reduction_percent = null;
    target.tv_discount = null;
    target.rl_reduction_money = null;
    target.tv_reduction_amount = null;
    target.tv_coupon_name = null;
    target.tv_coupon_price = null;
    target.tv_coupon_limat_time = null;
  }
}
