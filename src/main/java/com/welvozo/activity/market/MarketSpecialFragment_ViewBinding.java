/*
 * Copies the fragment's five layout views into its bound fields by id, and unbind clears those
 * fields again. Each lookup is required and type-checked, so a missing view or one of the wrong
 * class throws during construction.
 */
package com.welvozo.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.MarketResidentView;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class MarketSpecialFragment_ViewBinding implements Unbinder {
  private MarketSpecialFragment target;

  public MarketSpecialFragment_ViewBinding(MarketSpecialFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mResidentView = Utils.findRequiredViewAsType(source, R.id.market_resident_view, "field 'mResidentView'", MarketResidentView.class);
    target.fastTopView = Utils.findRequiredViewAsType(source, R.id.fast_scroll_iv, "field 'fastTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketSpecialFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mResidentView = null;
    target.fastTopView = null;
  }
}
