/*
 * Connects the holder's five view fields (the image row, the title and the three images) to their
 * views in the item layout, and clears them on unbind. Each lookup fails if the id is missing or
 * the view has a different type. unbind sets every field to null and may be called only once.
 */
package com.welvozo.adapter.speical.market.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.view.MarketItemTitleView;

import butterknife.internal.Utils;

public class MarketSpecialVerMoreHolder_ViewBinding implements Unbinder {
  private MarketSpecialVerMoreHolder target;

  public MarketSpecialVerMoreHolder_ViewBinding(MarketSpecialVerMoreHolder target, View source) {
    this.target = target;

    target.one_plus_ll = Utils.findRequiredViewAsType(source, R.id.one_plus_ll, "field 'one_plus_ll'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
    target.riv_one = Utils.findRequiredViewAsType(source, R.id.riv_one, "field 'riv_one'", NetImageView.class);
    target.rivTwo = Utils.findRequiredViewAsType(source, R.id.riv_two, "field 'rivTwo'", NetImageView.class);
    target.rivThree = Utils.findRequiredViewAsType(source, R.id.riv_three, "field 'rivThree'", NetImageView.class);
  }

  @Override
  public void unbind() {
    MarketSpecialVerMoreHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one_plus_ll = null;
    target.titleView = null;
    target.riv_one = null;
    target.rivTwo = null;
    target.rivThree = null;
  }
}
