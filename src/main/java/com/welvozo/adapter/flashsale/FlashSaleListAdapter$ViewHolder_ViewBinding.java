/*
 * Binds the flash-sale list row's child views into the holder's fields and releases them again.
 * The constructor looks up each view by id in the row's root view and stores it on the holder.
 * unbind then drops the holder reference and nulls every field. The two calls are meant to run
 * once each, in that order, for a given holder.
 */
package com.welvozo.adapter.flashsale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.frame.library.widget.progress.ProgressSaleBar;
import com.welvozo.R;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import butterknife.internal.Utils;

public class FlashSaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashSaleListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from the row or the
   * view has another type, so a layout mismatch shows up at bind time rather than as a later null.
   */
  public FlashSaleListAdapter$ViewHolder_ViewBinding(FlashSaleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", NetImageView.class);
    target.saleView = Utils.findRequiredViewAsType(source, R.id.sale_view, "field 'saleView'", MarketItemSaleView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'goodName'", TextView.class);
    target.tvPCS = Utils.findRequiredViewAsType(source, R.id.tv_pcs, "field 'tvPCS'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'salePrice'", TextView.class);
    target.tv_price_orign = Utils.findRequiredViewAsType(source, R.id.tv_price_orign, "field 'tv_price_orign'", TextView.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'tvCashBack'", MarketCashBackView.class);
    target.saleBar = Utils.findRequiredViewAsType(source, R.id.spv, "field 'saleBar'", ProgressSaleBar.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.enter_btn, "field 'tvEnter'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.sold_out_iv, "field 'ivSoldOut'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlashSaleListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after unbinding.
    target.riv = null;
    target.saleView = null;
    target.goodName = null;
    target.tvPCS = null;
    target.salePrice = null;
    target.tv_price_orign = null;
    target.tvCashBack = null;
    target.saleBar = null;
    target.tvEnter = null;
    target.ivSoldOut = null;
  }
}
