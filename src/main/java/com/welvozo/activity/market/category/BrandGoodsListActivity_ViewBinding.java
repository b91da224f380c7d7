/*
 * Fills the activity's four view fields by looking up their ids in the inflated layout, and unbind
 * clears them again. Binding has to happen before initView touches these fields, and unbind may
 * run only once.
 */
package com.welvozo.activity.market.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class BrandGoodsListActivity_ViewBinding implements Unbinder {
    private BrandGoodsListActivity target;

    public BrandGoodsListActivity_ViewBinding(BrandGoodsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ivFastScroll = Utils.findRequiredViewAsType(source, R.id.fast_scroll_iv, "field 'ivFastScroll'", ImageView.class);
    }

    @Override
    public void unbind() {
        BrandGoodsListActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXStateController = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.ivFastScroll = null;
    }
}
