/*
 * Connects the holder's tab strip and goods list fields to their views in the item layout, and
 * clears them on unbind. Each lookup fails if the id is missing or the view has a different type.
 * unbind may be called only once.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketTabProductHolder_ViewBinding implements Unbinder {
  private MarketTabProductHolder target;

  public MarketTabProductHolder_ViewBinding(MarketTabProductHolder target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.scroll_tab_view, "field 'tabView'", ScrollIndicatorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketTabProductHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.recyclerView = null;
  }
}
