/*
 * Binds VipGoodsBuyActivity's two RecyclerViews and two TextViews from the layout and sends
 * debounced taps on the join button to its onClick. unbind clears those fields and the listener,
 * and it throws if called a second time.
 */
package com.welvozo.activity.vips;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipGoodsBuyActivity_ViewBinding implements Unbinder {
  private VipGoodsBuyActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View joinButton;

  public VipGoodsBuyActivity_ViewBinding(final VipGoodsBuyActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mixed_join, "method 'onClick'");
    joinButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipGoodsBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvPrice = null;

    joinButton.setOnClickListener(null);
    joinButton = null;
  }
}
