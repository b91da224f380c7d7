/*
 * Finds the holder's carousel and dot strip in the item view by id and assigns them to its fields.
 * unbind clears both fields and the holder reference, so a second unbind throws
 * IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class MarketBannerHolder_ViewBinding implements Unbinder {
  private MarketBannerHolder holder;

  public MarketBannerHolder_ViewBinding(MarketBannerHolder holder, View source) {
    this.holder = holder;

    // Throws if either view is missing or of another type.
    holder.banner = Utils.findRequiredViewAsType(source, R.id.banner_market, "field 'banner'", Banner.class);
    holder.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", ScrollIndicatorView.class);
  }

  @Override
  public void unbind() {
    MarketBannerHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.banner = null;
    holder.mIndicatorView = null;
  }
}
