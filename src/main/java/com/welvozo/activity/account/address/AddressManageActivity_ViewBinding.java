/*
 * Binds the address list screen: the constructor stores three views from the source view in the
 * activity's fields and routes clicks on the add button to onClick. unbind clears the fields,
 * detaches that listener and forgets the activity, and a second call throws.
 */
package com.welvozo.activity.account.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View addButtonView;

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    addButtonView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens the add form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener references the activity, so it is removed before the view reference is cleared.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
