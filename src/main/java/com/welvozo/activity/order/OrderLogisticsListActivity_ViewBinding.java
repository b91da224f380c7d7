/*
 * Binds OrderLogisticsListActivity's state controller and inline detail container to its fields.
 * The constructor fails if either view is missing or has another type. unbind clears both fields,
 * and because it nulls target first, a second call throws.
 */
package com.welvozo.activity.order;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class OrderLogisticsListActivity_ViewBinding implements Unbinder {
  private OrderLogisticsListActivity target;

  public OrderLogisticsListActivity_ViewBinding(OrderLogisticsListActivity target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.ll_only_logistics = Utils.findRequiredViewAsType(source, R.id.ll_only_logistics, "field 'll_only_logistics'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderLogisticsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.ll_only_logistics = null;
  }
}
