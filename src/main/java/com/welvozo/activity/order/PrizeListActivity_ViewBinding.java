/*
 * Binds PrizeListActivity's state controller, next-time row and icon to its fields. It sends
 * clicks on the next-time row to onClick through a debouncing listener, and unbind clears those
 * fields and that listener.
 */
package com.welvozo.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  private View nextTimeView;

  public PrizeListActivity_ViewBinding(final PrizeListActivity target, View source) {
    this.target = target;

    View view;
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    // The next-time row serves as both a field and a click target, so it is also kept in
    // nextTimeView to detach the listener on unbind.
    view = Utils.findRequiredView(source, R.id.rl_select_prize_next_time, "field 'rlSelectNextTime' and method 'onClick'");
    target.rlSelectNextTime = Utils.castView(view, R.id.rl_select_prize_next_time, "field 'rlSelectNextTime'", LinearLayout.class);
    nextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_select_next = Utils.findRequiredViewAsType(source, R.id.iv_select_next, "field 'iv_select_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrizeListActivity target = this.target;
    // unbind works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.rlSelectNextTime = null;
    target.iv_select_next = null;

    nextTimeView.setOnClickListener(null);
    nextTimeView = null;
  }
}
