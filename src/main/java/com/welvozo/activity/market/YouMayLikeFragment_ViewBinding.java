/*
 * Copies the fragment's state controller and list into its bound fields by id, each required and
 * type-checked, and unbind clears them again.
 */
package com.welvozo.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class YouMayLikeFragment_ViewBinding implements Unbinder {
  private YouMayLikeFragment target;

  public YouMayLikeFragment_ViewBinding(YouMayLikeFragment target, View source) {
    this.target = target;

    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YouMayLikeFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXStateController = null;
    target.mRecyclerView = null;
  }
}
