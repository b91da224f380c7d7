/*
 * Wires the seven view fields of a FlashSaleHorScrollAdapter.ViewHolder to children of its item
 * view, and later clears them. The constructor looks up each field by resource id through
 * ButterKnife's Utils. That lookup checks the view's type and fails with the quoted field name
 * when a view is absent. unbind nulls the target before the fields, so it can succeed only once
 * per binding.
 */
package com.welvozo.adapter.speical.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import butterknife.internal.Utils;

public class FlashSaleHorScrollAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled by the constructor; unbind sets it to null so that a second
     * call is detected.
     */
    private FlashSaleHorScrollAdapter.ViewHolder target;

    public FlashSaleHorScrollAdapter$ViewHolder_ViewBinding(FlashSaleHorScrollAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the string names the field in that error.
        viewHolder.riv = Utils.findRequiredViewAsType(view, R.id.riv, "field 'riv'", RoundImageView.class);
        viewHolder.saleView = Utils.findRequiredViewAsType(view, R.id.sale_view, "field 'saleView'", MarketItemSaleView.class);
        viewHolder.ivSoldOut = Utils.findRequiredViewAsType(view, R.id.sold_out_iv, "field 'ivSoldOut'", ImageView.class);
        viewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.price_tv, "field 'tvPrice'", TextView.class);
        viewHolder.tvPriceOut = Utils.findRequiredViewAsType(view, R.id.price_out_tv, "field 'tvPriceOut'", TextView.class);
        viewHolder.tvCashBack = Utils.findRequiredViewAsType(view, R.id.cash_back_tv, "field 'tvCashBack'", MarketCashBackView.class);
        viewHolder.flash_sale_iv = Utils.findRequiredViewAsType(view, R.id.flash_sale_iv, "field 'flash_sale_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlashSaleHorScrollAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A repeated unbind reaches this point because the first call already set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.riv = null;
        viewHolder.saleView = null;
        viewHolder.ivSoldOut = null;
        viewHolder.tvPrice = null;
        viewHolder.tvPriceOut = null;
        viewHolder.tvCashBack = null;
        viewHolder.flash_sale_iv = null;
    }
}
