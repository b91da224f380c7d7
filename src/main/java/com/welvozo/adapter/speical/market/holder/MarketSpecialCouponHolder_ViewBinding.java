/*
 * Connects the holder's title, list and more fields to their views in the item layout, and clears
 * them again on unbind. Each lookup fails if the id is missing or the view has a different type.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import butterknife.internal.Utils;

public class MarketSpecialCouponHolder_ViewBinding implements Unbinder {
  private MarketSpecialCouponHolder target;

  public MarketSpecialCouponHolder_ViewBinding(MarketSpecialCouponHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", MarketItemMoreView.class);
  }

  @Override
  public void unbind() {
    MarketSpecialCouponHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.moreView = null;
  }
}
