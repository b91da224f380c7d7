/*
 * Finds new_users_price in the source view as a TextView and stores it in
 * MarketNewPriceTagView.mPriceText, which setPriceText writes to. unbind nulls the field and
 * throws IllegalStateException if called again.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketNewPriceTagView_ViewBinding implements Unbinder {
  private MarketNewPriceTagView target;

  public MarketNewPriceTagView_ViewBinding(MarketNewPriceTagView target, View source) {
    this.target = target;

    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.new_users_price, "field 'mPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketNewPriceTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceText = null;
  }
}
