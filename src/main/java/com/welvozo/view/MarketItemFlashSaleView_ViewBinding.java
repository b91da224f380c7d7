/*
 * Takes the views with ids type_tv and time from the source view, checks that each has the
 * declared type, and stores them in a MarketItemFlashSaleView's tvType and timerView fields.
 * unbind sets both fields back to null.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketItemFlashSaleView_ViewBinding implements Unbinder {
  private MarketItemFlashSaleView target;

  public MarketItemFlashSaleView_ViewBinding(MarketItemFlashSaleView target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'tvType'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timerView'", SnapUpCountDownTimerView.class);
  }

  @Override
  public void unbind() {
    MarketItemFlashSaleView target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.timerView = null;
  }
}
