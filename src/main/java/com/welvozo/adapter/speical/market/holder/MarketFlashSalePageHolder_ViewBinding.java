/*
 * Looks up the tab strip, timer header, sale-type text, countdown view and goods list by id in the
 * item view and assigns them to the holder's fields. A missing view, or one of another type,
 * throws. unbind nulls these five fields and the holder reference, so calling it a second time
 * throws IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.view.MarketCountDownView;

import butterknife.internal.Utils;

public class MarketFlashSalePageHolder_ViewBinding implements Unbinder {
  private MarketFlashSalePageHolder holder;

  public MarketFlashSalePageHolder_ViewBinding(MarketFlashSalePageHolder holder, View source) {
    this.holder = holder;

    holder.tabView = Utils.findRequiredViewAsType(source, R.id.scroll_tab_view, "field 'tabView'", ScrollIndicatorView.class);
    holder.ll_timer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'll_timer'", LinearLayout.class);
    holder.tvSaleType = Utils.findRequiredViewAsType(source, R.id.sale_type_tv, "field 'tvSaleType'", TextView.class);
    holder.timerView = Utils.findRequiredViewAsType(source, R.id.count_down_timer_view, "field 'timerView'", MarketCountDownView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketFlashSalePageHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any repeated unbind fail at the check above rather than
    // clearing the fields twice.
    this.holder = null;

    holder.tabView = null;
    holder.ll_timer = null;
    holder.tvSaleType = null;
    holder.timerView = null;
    holder.recyclerView = null;
  }
}
