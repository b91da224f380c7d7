/*
 * Looks up the tab strip and the pager of CouponsUseActivity by id and assigns them to mTabLayout
 * and mViewPager, then clears both in unbind. Binding must run before initView uses these fields,
 * and each lookup fails if the view is missing or has another type.
 */
package com.welvozo.activity.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class CouponsUseActivity_ViewBinding implements Unbinder {
  private CouponsUseActivity target;

  public CouponsUseActivity_ViewBinding(CouponsUseActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", FixedIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponsUseActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
