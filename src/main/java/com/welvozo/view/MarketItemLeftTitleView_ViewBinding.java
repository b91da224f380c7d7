/*
 * Finds the item_title_tv text view in the source view and stores it in a
 * MarketItemLeftTitleView's tvTitle. unbind nulls it and throws IllegalStateException on a second
 * call, because the first call already cleared target.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketItemLeftTitleView_ViewBinding implements Unbinder {
  private MarketItemLeftTitleView target;

  public MarketItemLeftTitleView_ViewBinding(MarketItemLeftTitleView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketItemLeftTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
