/*
 * Finds item_more_tv in the source view as a TextView and stores it in MarketItemMoreView.tvMore,
 * which setPaddingTop uses. unbind nulls the field and throws on a repeated call.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketItemMoreView_ViewBinding implements Unbinder {
  private MarketItemMoreView target;

  public MarketItemMoreView_ViewBinding(MarketItemMoreView target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketItemMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
  }
}
