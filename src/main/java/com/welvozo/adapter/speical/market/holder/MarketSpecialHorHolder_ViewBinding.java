/*
 * Connects the holder's title and list fields to their views in the item layout, and clears them
 * on unbind. Each lookup fails if the id is missing or the view has a different type. unbind may
 * be called only once.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketItemTitleView;

import butterknife.internal.Utils;

public class MarketSpecialHorHolder_ViewBinding implements Unbinder {
  private MarketSpecialHorHolder target;

  public MarketSpecialHorHolder_ViewBinding(MarketSpecialHorHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketSpecialHorHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
