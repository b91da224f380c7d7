/*
 * Binds the fragment's swipe refresh layout and review list to its two fields and clears them
 * again in unbind(), which throws if called twice.
 */
package com.welvozo.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;

import butterknife.internal.Utils;

public class GoodsReviewsFragment_ViewBinding implements Unbinder {
    private GoodsReviewsFragment target;

    public GoodsReviewsFragment_ViewBinding(GoodsReviewsFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * target is nulled first, so a second call fails the null check. The fields are then cleared,
     * and the fragment must not use them afterwards.
     */
    @Override
    public void unbind() {
        GoodsReviewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
