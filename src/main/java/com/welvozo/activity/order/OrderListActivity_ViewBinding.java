/*
 * Binds the tab indicator and view pager of OrderListActivity by id, failing at bind time if
 * either is absent or of the wrong type. unbind() nulls both fields once and throws if called
 * again.
 */
package com.welvozo.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class OrderListActivity_ViewBinding implements Unbinder
{
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source)
  {
    this.target = target;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind()
  {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind() fails fast on the null check.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
