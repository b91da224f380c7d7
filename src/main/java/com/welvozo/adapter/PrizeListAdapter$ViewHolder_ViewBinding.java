/*
 * Connects a PrizeListAdapter prize holder to its view. The constructor fills ten fields by id:
 * nine are cast to their widget types and one is kept as a plain View. unbind clears all ten
 * together with the stored target. Only the prize holder type uses this binding; the divider
 * holder has no bound fields.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class PrizeListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private PrizeListAdapter.ViewHolder target;

  public PrizeListAdapter$ViewHolder_ViewBinding(PrizeListAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    // goodImage is bound from R.id.good_image as a RoundImageView, so that id in the layout must
    // hold that widget type or the lookup fails.
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'goodImage'", RoundImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_good_price_orign = Utils.findRequiredViewAsType(source, R.id.tv_good_price_orign, "field 'tv_good_price_orign'", TextView.class);
    target.tv_min_spend = Utils.findRequiredViewAsType(source, R.id.tv_min_spend, "field 'tv_min_spend'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.tv_good_expires_time = Utils.findRequiredViewAsType(source, R.id.tv_good_expires_time, "field 'tv_good_expires_time'", TextView.class);
    target.tv_gift_price = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    // The adapter only toggles this overlay's visibility, so it is looked up as a plain View with
    // no cast.
    target.view_not_available_bg = Utils.findRequiredView(source, R.id.view_not_available_bg, "field 'view_not_available_bg'");
  }

  @Override
  public void unbind()
  {
    PrizeListAdapter.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second call to unbind throws
    // instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_select = null;
    target.goodImage = null;
    target.tv_good_name = null;
    target.tv_good_price = null;
    target.tv_good_price_orign = null;
    target.tv_min_spend = null;
    target.iv_time = null;
    target.tv_good_expires_time = null;
    target.tv_gift_price = null;
    target.view_not_available_bg = null;
  }
}
