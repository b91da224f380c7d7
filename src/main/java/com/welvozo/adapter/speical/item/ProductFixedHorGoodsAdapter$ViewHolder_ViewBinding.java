/*
 * Fills the eight view fields of a ProductFixedHorGoodsAdapter.ViewHolder from its item view by
 * resource id, and clears them on unbind. Lookups go through ButterKnife's Utils, which fails with
 * the quoted field name when a view is missing or has another type. unbind nulls target first, so
 * any later call throws IllegalStateException.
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
import com.welvozo.view.MarketNewPriceView;

import butterknife.internal.Utils;

public class ProductFixedHorGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private ProductFixedHorGoodsAdapter.ViewHolder target;

    public ProductFixedHorGoodsAdapter$ViewHolder_ViewBinding(ProductFixedHorGoodsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.riv = Utils.findRequiredViewAsType(view, R.id.riv, "field 'riv'", RoundImageView.class);
        viewHolder.saleView = Utils.findRequiredViewAsType(view, R.id.sale_view, "field 'saleView'", MarketItemSaleView.class);
        // Every id listed here, including new_user_price, must exist in the inflated goods layout,
        // or construction throws.
        viewHolder.mNewPriceView = Utils.findRequiredViewAsType(view, R.id.new_user_price, "field 'mNewPriceView'", MarketNewPriceView.class);
        viewHolder.ivSoldOut = Utils.findRequiredViewAsType(view, R.id.sold_out_iv, "field 'ivSoldOut'", ImageView.class);
        viewHolder.flash_sale_iv = Utils.findRequiredViewAsType(view, R.id.flash_sale_iv, "field 'flash_sale_iv'", ImageView.class);
        viewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.price_tv, "field 'tvPrice'", TextView.class);
        viewHolder.tvPriceOut = Utils.findRequiredViewAsType(view, R.id.price_out_tv, "field 'tvPriceOut'", TextView.class);
        viewHolder.tvCashBack = Utils.findRequiredViewAsType(view, R.id.cash_back_tv, "field 'tvCashBack'", MarketCashBackView.class);
    }

    @Override
    public void unbind() {
        ProductFixedHorGoodsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that the guard above rejects a repeated call.
        this.target = null;
        viewHolder.riv = null;
        viewHolder.saleView = null;
        viewHolder.mNewPriceView = null;
        viewHolder.ivSoldOut = null;
        viewHolder.flash_sale_iv = null;
        viewHolder.tvPrice = null;
        viewHolder.tvPriceOut = null;
        viewHolder.tvCashBack = null;
    }
}
