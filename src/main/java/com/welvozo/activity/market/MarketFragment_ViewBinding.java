/*
 * Binds MarketFragment's views by id and routes taps on the category arrow and the search bar to
 * its onClick, failing at construction if a required view is missing or has the wrong type. The
 * two clickable views are also kept here so unbind can remove their listeners; unbind clears every
 * bound field and throws if it is called twice.
 */
package com.welvozo.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * Held only so unbind can detach the arrow's click listener; the same view is also bound to
   * ivArrowView.
   */
  private View arrowView;

  private View searchView;

  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.market_xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mTopLl = Utils.findRequiredView(source, R.id.top_ll, "field 'mTopLl'");
    target.cate_layout = Utils.findRequiredViewAsType(source, R.id.cate_layout, "field 'cate_layout'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SViewPager.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'svgaImageView'", SVGAImageView.class);
    target.mTvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", TextView.class);
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrowView' and method 'onClick'");
    target.ivArrowView = Utils.castView(view, R.id.iv_arrow, "field 'ivArrowView'", ImageView.class);
    arrowView = view;
    // DebouncingOnClickListener ignores further taps until the previous one has been handled on
    // the main thread, so a quick double tap does not open the popup or the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The search bar has no field and only a click route, so this binding is the only place that
    // keeps it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.mTopLl = null;
    target.cate_layout = null;
    target.tabs = null;
    target.viewPager = null;
    target.svgaImageView = null;
    target.mTvSearchTips = null;
    target.ivArrowView = null;

    // Removing the listeners stops taps from reaching a fragment whose views have just been
    // cleared.
    arrowView.setOnClickListener(null);
    arrowView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
