/*
 * Looks up the three views by id in the inflated layout and stores them in the fragment's fields;
 * unbind clears those fields so the fragment stops holding the views.
 */
package com.welvozo.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class RefundReturnFragment_ViewBinding implements Unbinder {

    private RefundReturnFragment target;

    /**
     * Each lookup is required, so a layout that lacks one of these ids or holds the wrong view
     * type fails here, and the message names the field.
     */
    public RefundReturnFragment_ViewBinding(RefundReturnFragment target, View source) {
        this.target = target;

        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        RefundReturnFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXStateController = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
