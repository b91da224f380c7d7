/*
 * Binds GoodsSearchFragment's state controller, outer linear layout, refresh layout, recycler view
 * and fast-scroll icon to its fields. Each lookup fails with an exception naming the field if the
 * view is missing or of the wrong type. The filter bar text views are not bound here, because the
 * fragment finds them itself after inflating the bar. unbind nulls the stored target first, so a
 * second call throws, and then clears every bound field.
 */
package com.welvozo.activity.market.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
  private GoodsSearchFragment target;

  public GoodsSearchFragment_ViewBinding(GoodsSearchFragment target, View source) {
    this.target = target;

    target.out_side_ll = Utils.findRequiredViewAsType(source, R.id.out_side_ll, "field 'out_side_ll'", LinearLayout.class);
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivFastScroll = Utils.findRequiredViewAsType(source, R.id.fast_scroll_iv, "field 'ivFastScroll'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.out_side_ll = null;
    target.mXStateController = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivFastScroll = null;
  }
}
