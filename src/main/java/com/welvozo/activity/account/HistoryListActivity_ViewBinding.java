/*
 * Finds the four views of HistoryListActivity in a root view and stores them in its fields, and
 * unbind clears them again. Each lookup is required, so a missing id or a view of the wrong class
 * fails at bind time with the quoted field name in the error message.
 */
package com.welvozo.activity.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class HistoryListActivity_ViewBinding implements Unbinder {
  private HistoryListActivity target;

  public HistoryListActivity_ViewBinding(HistoryListActivity target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivFastScroll = Utils.findRequiredViewAsType(source, R.id.fast_scroll_iv, "field 'ivFastScroll'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryListActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivFastScroll = null;
  }
}
