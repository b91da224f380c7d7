/*
 * Shows flash-sale goods (GoodFlashSaleInfo) in a RecyclerView row built from the
 * item_speical_goods_view layout, and opens the product detail screen for a tapped item. There are
 * two bind entry points: the base adapter's bindViewHolder and RecyclerView's onBindViewHolder.
 * Both cast the holder and route to bindItem. bindItem first runs the base adapter's binding, then
 * lets the ViewHolder fill the price, discount, cash-back and sold-out views from the item at that
 * position. Every conditional view gets its visibility set on each bind, so a recycled holder
 * shows nothing left over from its earlier item.
 */
package com.welvozo.adapter.speical.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PriceFormatter;

public class FlashSaleHorScrollAdapter extends BaseGoodsAdapter<BaseViewHolder2> {

    public FlashSaleHorScrollAdapter(Context context) {
        // Starts with an empty list, which is handed to the base adapter.
        this(context, new ArrayList<GoodFlashSaleInfo>());
    }

    public FlashSaleHorScrollAdapter(final Context context, List<GoodFlashSaleInfo> listGoods) {
        super(context, listGoods);
        // The tap handler looks up the item by adapter position and passes its id, with the
        // HOME_INDEX entrance, to the product detail screen.
        setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                GoodFlashSaleInfo goodFlashSaleInfo = getItem(position);
                UISkipUtils.startProductDetailActivity(context, goodFlashSaleInfo.getId(), EntranceEnum.HOME_INDEX);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_speical_goods_view;
    }

    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder vh, int position) {
        // The base binding runs before the item's fields are applied. The casts in the two
        // overrides below rely on every holder having been built by createViewHolder, which only
        // returns this ViewHolder.
        super.bindViewHolder(vh, position);
        GoodFlashSaleInfo goodInfo = getItem(position);
        vh.bind(goodInfo, position);
    }


    @Override
    public void bindViewHolder(BaseViewHolder2 viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.riv)
        RoundImageView riv;
        @BindView(R.id.sale_view)
        MarketItemSaleView saleView;
        @BindView(R.id.sold_out_iv)
        ImageView ivSoldOut;
        @BindView(R.id.price_tv)
        TextView tvPrice;
        @BindView(R.id.price_out_tv)
        TextView tvPriceOut;
        @BindView(R.id.cash_back_tv)
        MarketCashBackView tvCashBack;
        @BindView(R.id.flash_sale_iv)
        ImageView flash_sale_iv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The flash-sale badge is hidden on every bind here. The sale price is placed inside the
         * price_format string, and the origin price goes into the second price view as plain
         * formatted text.
         */
        public void bind(GoodFlashSaleInfo goodInfo, int position) {
            riv.loadImage(goodInfo.getCover(), position);
            flash_sale_iv.setVisibility(View.GONE);
            tvPrice.setText(getContext().getString(R.string.price_format, PriceFormatter.format(goodInfo.getPrice().getSale())));
            tvPriceOut.setText(PriceFormatter.format(goodInfo.getPrice().getOrigin()));
            // The discount badge shows only for a discount above zero. For example, a discount of
            // 20 is formatted and shown with "%" appended, while 0 or a negative value hides the
            // badge.
            if (goodInfo.getPrice().getDiscount() > 0) {
                saleView.setVisibility(View.VISIBLE);
                saleView.setTvSale(PriceFormatter.format(goodInfo.getPrice().getDiscount()) + "%");
            } else {
                saleView.setVisibility(View.GONE);
            }
            tvCashBack.showCashBackIfVip(goodInfo.getPrice().getCommission());
            // The sold-out marker shows only when stock info exists and its residue is exactly
            // zero; a null stock object keeps the marker hidden.
            ivSoldOut.setVisibility(goodInfo.getStock() != null && goodInfo.getStock().getResidue() == 0 ? View.VISIBLE : View.GONE);
        }
    }

}
