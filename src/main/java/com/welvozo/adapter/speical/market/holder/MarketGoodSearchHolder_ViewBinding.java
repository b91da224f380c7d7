/*
 * Looks up the filter menu and goods grid by id and assigns them to the holder's fields, throwing
 * if either is missing or of another type. unbind nulls both fields and the holder reference, so a
 * second call throws IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketMenuView;

import butterknife.internal.Utils;

public class MarketGoodSearchHolder_ViewBinding implements Unbinder {
  private MarketGoodSearchHolder holder;

  public MarketGoodSearchHolder_ViewBinding(MarketGoodSearchHolder holder, View source) {
    this.holder = holder;

    holder.menuView = Utils.findRequiredViewAsType(source, R.id.market_menu_view, "field 'menuView'", MarketMenuView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.ver_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketGoodSearchHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.menuView = null;
    holder.recyclerView = null;
  }
}
