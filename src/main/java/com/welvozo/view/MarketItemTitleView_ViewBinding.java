/*
 * Finds root, icon_left, icon_right and item_title_tv in the source view, checks each against its
 * declared type, and stores them in the MarketItemTitleView fields that its setters use. unbind
 * clears all four.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketItemTitleView_ViewBinding implements Unbinder {
  private MarketItemTitleView target;

  public MarketItemTitleView_ViewBinding(MarketItemTitleView target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'tvTitle'", TextView.class);
  }

  /**
   * Sets target to null before clearing the fields, so a second unbind throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    MarketItemTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.icon_left = null;
    target.icon_right = null;
    target.tvTitle = null;
  }
}
