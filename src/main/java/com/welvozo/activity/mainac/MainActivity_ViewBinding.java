/*
 * Binds MainActivity's pager, tab container and bottom indicator to their layout ids and fails at
 * construction if any of them is missing or has the wrong type; unbind clears the three fields and
 * throws if it is called a second time.
 */
package com.welvozo.activity.mainac;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'mTabLl'", FrameLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mIndicatorView'", FixedIndicatorView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at once instead of clearing the fields
    // twice.
    this.target = null;

    target.mViewPager = null;
    target.mTabLl = null;
    target.mIndicatorView = null;
  }
}
