/*
 * ButterKnife binding for VipBecomeFragment. The constructor fills the fragment's three view
 * fields with Utils.findRequiredViewAsType, which fails when a view is missing or has another
 * type. It also routes more_tv clicks through a DebouncingOnClickListener to the fragment's
 * onClick, which drops rapid repeat clicks. unbind may run once, after the constructor: it clears
 * target first, so a second call throws, and then it nulls the fields and detaches the listener.
 */
package com.welvozo.activity.vips;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipBecomeFragment_ViewBinding implements Unbinder {
  private VipBecomeFragment target;

  private View moreView;

  public VipBecomeFragment_ViewBinding(final VipBecomeFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.privileRecyclerView = Utils.findRequiredViewAsType(source, R.id.privile_recycler_view, "field 'privileRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onClick'");
    // Kept so that unbind can remove the click listener from the same view.
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipBecomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.privileRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
