/*
 * Binds three layout views of OrderListFragment to its fields and clears them again. The
 * constructor looks up each id in the given root view and fails if a view is missing or has
 * another type. unbind sets the fields back to null.
 */
package com.welvozo.activity.order;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mYouMayLikeLl = Utils.findRequiredViewAsType(source, R.id.ll_you_may_like, "field 'mYouMayLikeLl'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.mXStateController = null;
    target.mYouMayLikeLl = null;
    target.mSwipeRefreshLayout = null;
  }
}
