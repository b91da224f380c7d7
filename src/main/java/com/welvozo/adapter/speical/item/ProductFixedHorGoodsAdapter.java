/*
 * Drives a horizontal goods row that may start with a popular header cell (view type 0) and end
 * with a more cell (type 2), with goods cells (type 1) in between. getItemCount adds one slot for
 * each enabled extra, and getItemViewType assigns types by position. getLayoutId and
 * createViewHolder map that type to a layout and a holder class. resolveLayoutId turns an adapter
 * position into a list index, so binding, getItem and the click handler all read the right
 * GoodInfo. Taps on goods cells open product detail, and taps on the more cell open the moreInfo
 * link.
 */
package com.welvozo.adapter.speical.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.bean.special.base.MarketItemMoreInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;
import com.welvozo.view.MarketNewPriceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolderAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PriceFormatter;

public class ProductFixedHorGoodsAdapter extends BaseViewHolderAdapter<BaseViewHolder2, GoodInfo> {
    /**
     * When true, adapter position 0 is the popular header and every goods item sits one position
     * later.
     */
    private boolean showPopular = false;
    /**
     * Non-null means a trailing more cell exists; tapping it opens this object's link.
     */
    private MarketItemMoreInfo moreInfo;

    public ProductFixedHorGoodsAdapter(final Context context, List<GoodInfo> listGoods) {
        super(context, listGoods);

        setOnItemClickListener(new BaseGoodsAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                // Popular header holders match neither branch, so taps on them do nothing.
                if (vh instanceof MoreViewHolder && moreInfo != null) {
                    UISkipUtils.startMarketValueUI(getContext(), moreInfo.getLink(), null);
                } else if (vh instanceof ViewHolder) {
                    GoodInfo goodInfo = resolveLayoutId(position);
                    UISkipUtils.startProductDetailActivity(getContext(), goodInfo.getId(), EntranceEnum.HOME_INDEX);
                }
            }
        });
    }

    public ProductFixedHorGoodsAdapter(Context context) {
        this(context, new ArrayList<GoodInfo>());
    }

    @Override
    public int getLayoutId(int layoutId) {

        // The argument is the type from getItemViewType: 2 selects the more layout, 0 the popular
        // layout, and anything else the goods layout.
        if (layoutId == 2) {
            return R.layout.item_special_hor_more_view;
        }
        if (layoutId == 0) {
            return R.layout.item_special_popular_tran_view;
        }

        return R.layout.item_speical_goods_view;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewType) {
        if (viewType == 2) {
            return new MoreViewHolder(view);
        }
        if (viewType == 0) {
            return new PopularViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 viewHolder, int position) {
        super.bindViewHolder(viewHolder, position);
        // Header and more holders get only the base binding; goods holders also receive the
        // GoodInfo at the shifted index.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).bind(resolveLayoutId(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder2) holder, position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 goods with the header shown and moreInfo set give 7 positions: 0 is the
        // header, 1 to 5 are the goods and 6 is the more cell.
        int count = super.getItemCount();
        if (showPopular) {
            count++;
        }
        return moreInfo != null ? ++count : count;
    }

    @Override
    public GoodInfo getItem(int position) {
        return resolveLayoutId(position);
    }

    // the popular header, when shown, shifts data positions by one
    public GoodInfo resolveLayoutId(int dataPosition) {
        return (GoodInfo) super.getItem(showPopular ? dataPosition - 1 : dataPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // In the 7-position example, position 0 gives type 0, position 6 gives type 2 and
        // positions 1 to 5 give type 1.
        if (position == 0 && showPopular) {
            return 0;
        }
        if (moreInfo != null) {
            // With moreInfo set, the last position is the more cell and every other non-header
            // position is a goods cell.
            return position != getItemCount() - 1 ? 1 : 2;
        }
        return 1;
    }

    public void setShowPopular(boolean showPopular) {
        // Only the flag changes here; getItemCount, getItemViewType and resolveLayoutId read it on
        // their next call.
        this.showPopular = showPopular;
    }

    public void setMoreInfo(MarketItemMoreInfo moreInfo) {
        // Passing null removes the trailing more cell from the count and from the view types on
        // their next call.
        this.moreInfo = moreInfo;
    }

    class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.riv)
        RoundImageView riv;
        @BindView(R.id.sale_view)
        MarketItemSaleView saleView;
        @BindView(R.id.new_user_price)
        MarketNewPriceView mNewPriceView;
        @BindView(R.id.sold_out_iv)
        ImageView ivSoldOut;
        @BindView(R.id.flash_sale_iv)
        ImageView flash_sale_iv;
        @BindView(R.id.price_tv)
        TextView tvPrice;
        @BindView(R.id.price_out_tv)
        TextView tvPriceOut;
        @BindView(R.id.cash_back_tv)
        MarketCashBackView tvCashBack;

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(GoodInfo goodInfo, int position) {
            // A null item returns early, leaving the holder's views as they were for whatever it
            // showed before.
            if (goodInfo == null) return;
            riv.loadImage(goodInfo.getCover(), position);
            // The sold-out marker is hidden for every goods item in this adapter.
            ivSoldOut.setVisibility(View.GONE);

            tvPrice.setText(getContext().getString(R.string.price_format, PriceFormatter.format(goodInfo.getPrice().getSale())));
            // Without an active promotion, the second price view shows the market price; the
            // promotion branch below swaps in the origin price.
            tvPriceOut.setText(PriceFormatter.format(goodInfo.getPrice().getMarket()));
            //有折扣
            GoodPromotionInfo goodSalePromotionInfo = goodInfo.getOnlyGoodPromotionInfo();
            // A promotion counts only with status 1 and a non-empty value. The value is shown as
            // raw text with "%" appended, so "15" becomes "15%" without number formatting.
            if (goodSalePromotionInfo != null && goodSalePromotionInfo.getStatus() == 1 && !TextUtils.isEmpty(goodSalePromotionInfo.getValue())) {
                saleView.setVisibility(View.VISIBLE);
                saleView.setTvSale(goodSalePromotionInfo.getValue() + "%");
                //如果折扣存在   市场价等于原价
                tvPriceOut.setText(PriceFormatter.format(goodInfo.getPrice().getOrigin()));
            } else {
                saleView.setVisibility(View.GONE);
            }
            // Hidden first, so a recycled holder loses an earlier new-user price when this item
            // has none.
            mNewPriceView.setVisibility(View.GONE);
            // 是新人 && 存在新人价产品
            boolean existed = UserUtils.getInstances().isNewUser() && goodInfo.getNewUserSale() != null;
            if (existed) {
                mNewPriceView.setVisibility(View.VISIBLE);
                mNewPriceView.setPriceText(getContext().getString(R.string.goods_price_unit,
                        PriceFormatter.format(goodInfo.getNewUserSale().getOnly_price())));

            }
            // Only a flash sale with status 2 changes the row. This block runs after the promotion
            // block, so its sale price, origin price and discount badge replace whatever the
            // promotion set.
            GoodFlashSaleInfo goodFlashSaleInfo = goodInfo.getFlash_sale();
            if (goodFlashSaleInfo != null && goodFlashSaleInfo.getStatus() == 2) {
                flash_sale_iv.setVisibility(View.VISIBLE);
                tvPrice.setText(getContext().getString(R.string.price_format, PriceFormatter.format(goodFlashSaleInfo.getPrice().getSale())));
                tvPriceOut.setText(PriceFormatter.format(goodFlashSaleInfo.getPrice().getOrigin()));
                // A flash-sale discount above zero is formatted with "%". Zero or less hides the
                // badge, even if a promotion had shown it just above.
                if (goodFlashSaleInfo.getPrice().getDiscount() > 0) {
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setTvSale(PriceFormatter.format(goodFlashSaleInfo.getPrice().getDiscount()) + "%");
                } else {
                    saleView.setVisibility(View.GONE);
                }
            } else {
                flash_sale_iv.setVisibility(View.GONE);
            }
            // The item's on-sale commission is passed to the cash-back view on every bind.
            tvCashBack.showCashBackIfVip(goodInfo.getOnSaleShowCommission());
        }

    }

    /**
     * Holder for the popular header cell; it binds nothing beyond the base holder.
     */
    class PopularViewHolder extends BaseViewHolder2 {

        PopularViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for the trailing more cell; its tap is handled by the adapter's click listener, not
     * here.
     */
    class MoreViewHolder extends BaseViewHolder2 {

        MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

}
