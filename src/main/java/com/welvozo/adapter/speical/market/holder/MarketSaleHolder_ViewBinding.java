/*
 * Connects the flash-sale header and the horizontal product list of a MarketSaleHolder to its
 * fields by id, checking each view's type. The holder hides both views in its constructor, so both
 * lookups have to succeed first. unbind clears the target and both fields, and throws
 * IllegalStateException if called a second time.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.R;
import com.welvozo.view.MarketItemFlashSaleView;

public class MarketSaleHolder_ViewBinding implements Unbinder {
    private MarketSaleHolder target;

    public MarketSaleHolder_ViewBinding(MarketSaleHolder target, View source) {
        this.target = target;

        target.flashSaleView = Utils.findRequiredViewAsType(source, R.id.flash_sale_view, "field 'flashSaleView'", MarketItemFlashSaleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hor_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MarketSaleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flashSaleView = null;
        target.recyclerView = null;
    }
}
