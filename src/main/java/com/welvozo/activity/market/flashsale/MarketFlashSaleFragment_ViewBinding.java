/*
 * Binds six views of the flash-sale fragment's layout to the fragment's fields, and clears them
 * again when unbound. The constructor looks up each id under the source view and casts it to the
 * field's type. The description string passed with each lookup names the field in the exception
 * thrown when the view is missing or of the wrong type. Because unbind nulls the stored target
 * before clearing the fields, a second unbind throws instead of running twice.
 */
package com.welvozo.activity.market.flashsale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketCountDownView;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class MarketFlashSaleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is the marker that unbind has already
   * run.
   */
  private MarketFlashSaleFragment target;

  public MarketFlashSaleFragment_ViewBinding(MarketFlashSaleFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivFastScroll = Utils.findRequiredViewAsType(source, R.id.fast_scroll_iv, "field 'ivFastScroll'", ImageView.class);
    target.ll_timer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'll_timer'", LinearLayout.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.sale_type_tv, "field 'tvSaleType'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.count_down_timer_view, "field 'timerView'", MarketCountDownView.class);
  }

  @Override
  public void unbind() {
    MarketFlashSaleFragment target = this.target;
    // Guard against a double unbind. Once target is null, every later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.recyclerView = null;
    target.ivFastScroll = null;
    target.ll_timer = null;
    target.tvSaleType = null;
    target.timerView = null;
  }
}
