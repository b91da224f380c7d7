/*
 * Fills the fragment's three view fields from the inflated layout, and unbind clears them. The
 * constructor fails if a required id is missing or has the wrong type, and unbind may run only
 * once.
 */
package com.welvozo.activity.market.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class CategoryListFragment_ViewBinding implements Unbinder {
    private CategoryListFragment target;

    public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
        this.target = target;

        // A missing id or wrong view type throws here; the quoted text names the field in that
        // error.
        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryListFragment target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXStateController = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
