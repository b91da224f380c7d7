/*
 * Binds the tab strip and view pager of RefundReturnActivity's layout to its fields. No click
 * listeners are installed, so unbind only clears these two fields and throws on a second call.
 */
package com.welvozo.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class RefundReturnActivity_ViewBinding implements Unbinder {
  private RefundReturnActivity target;

  public RefundReturnActivity_ViewBinding(RefundReturnActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RefundReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
