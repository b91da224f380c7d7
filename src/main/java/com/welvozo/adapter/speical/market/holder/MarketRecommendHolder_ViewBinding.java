/*
 * Sets and clears the view fields of a MarketRecommendHolder: the title view, the grid list and
 * the more view. Each is found in the given view by id, with its type checked. The holder's
 * constructor reads the list and the more view, so these lookups have to succeed first. unbind
 * nulls the fields after clearing the target, and a repeat call throws IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.R;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

public class MarketRecommendHolder_ViewBinding implements Unbinder {
    private MarketRecommendHolder target;

    public MarketRecommendHolder_ViewBinding(MarketRecommendHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", MarketItemMoreView.class);
    }

    @Override
    public void unbind() {
        MarketRecommendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.moreView = null;
    }
}
