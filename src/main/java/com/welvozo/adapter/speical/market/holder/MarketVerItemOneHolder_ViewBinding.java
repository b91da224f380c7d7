/*
 * Binds the title, product-list and "more" views of a MarketVerItemOneHolder from its item view,
 * and clears those same three fields on unbind.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import butterknife.internal.Utils;

public class MarketVerItemOneHolder_ViewBinding implements Unbinder {
    private MarketVerItemOneHolder target;

    /**
     * Each lookup fails with an exception if the id is missing from the layout or has another
     * type; the quoted field name is used only in that error message.
     */
    public MarketVerItemOneHolder_ViewBinding(MarketVerItemOneHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", MarketItemMoreView.class);
    }

    @Override
    public void unbind() {
        MarketVerItemOneHolder target = this.target;
        // A second unbind on the same binding throws instead of doing nothing, because target has
        // already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.moreView = null;
    }
}
