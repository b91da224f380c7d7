/*
 * Looks up the title, grid and more views by id and assigns them to the holder's fields, throwing
 * if any is missing or of another type. unbind nulls the three fields and drops the holder
 * reference, so calling it again throws IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import butterknife.internal.Utils;

public class MarketCategoryIconHolder_ViewBinding implements Unbinder {
  private MarketCategoryIconHolder holder;

  public MarketCategoryIconHolder_ViewBinding(MarketCategoryIconHolder holder, View source) {
    this.holder = holder;

    holder.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    holder.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", MarketItemMoreView.class);
  }

  @Override
  public void unbind() {
    MarketCategoryIconHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails at the check above.
    this.holder = null;

    holder.titleView = null;
    holder.recyclerView = null;
    holder.moreView = null;
  }
}
