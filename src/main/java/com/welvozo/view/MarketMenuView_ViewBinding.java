/*
 * Finds the eight views of a MarketMenuView in the source view and stores them in its fields. It
 * also attaches a debouncing click listener to the price, popularity, arrivals and filter views,
 * and each of these listeners calls target.OnClick. References to those four views are kept here,
 * so unbind can detach the listeners after nulling the target's fields.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketMenuView_ViewBinding implements Unbinder {
  private MarketMenuView target;

  /**
   * These four references let unbind remove the click listeners even after the target's fields are
   * set to null.
   */
  private View priceView;
  private View popularityView;
  private View arrivalsView;
  private View filterView;

  public MarketMenuView_ViewBinding(MarketMenuView target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View without a cast, because rlPricePage is declared as View; the
    // description string names both the field and the click method, for the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.mixed_price, "field 'rlPricePage' and method 'OnClick'");
    target.rlPricePage = view;
    priceView = view;
    // Taps go through ButterKnife's DebouncingOnClickListener, which drops rapid repeated clicks
    // before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.arrowLayout = Utils.findRequiredView(source, R.id.arrow_layout, "field 'arrowLayout'");
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.price_up_iv, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.price_down_iv, "field 'ivPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mixed_popularity, "field 'mixedPopularity' and method 'OnClick'");
    // castView checks that the found view is a MixedTextDrawView before storing it.
    target.mixedPopularity = Utils.castView(view, R.id.mixed_popularity, "field 'mixedPopularity'", MixedTextDrawView.class);
    popularityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mixed_arrivals, "field 'mixedArrivals' and method 'OnClick'");
    target.mixedArrivals = Utils.castView(view, R.id.mixed_arrivals, "field 'mixedArrivals'", MixedTextDrawView.class);
    arrivalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mixed_filter, "field 'mixedFilter' and method 'OnClick'");
    target.mixedFilter = Utils.castView(view, R.id.mixed_filter, "field 'mixedFilter'", MixedTextDrawView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPricePage = null;
    target.tvPrice = null;
    target.arrowLayout = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.mixedPopularity = null;
    target.mixedArrivals = null;
    target.mixedFilter = null;

    priceView.setOnClickListener(null);
    priceView = null;
    popularityView.setOnClickListener(null);
    popularityView = null;
    arrivalsView.setOnClickListener(null);
    arrivalsView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
