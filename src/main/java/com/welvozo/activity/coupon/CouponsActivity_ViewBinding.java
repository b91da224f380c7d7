/*
 * Looks up the tab strip and the pager of CouponsActivity by id and assigns them to its fields,
 * then clears them in unbind. Binding must run before initView uses these fields, and each lookup
 * fails if the view is missing or has another type.
 */
package com.welvozo.activity.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
