/*
 * Shows a vertical list of products, each row with an image, title, prices, discount badge,
 * new-user price, flash-sale mark, coupon tag, cash-back and a share-to-earn button. Binding first
 * fills the regular prices, then lets promotion, new-user and flash-sale data override parts of
 * them in that order. Tapping a row opens product details with the stored entrance value. Tapping
 * share-to-earn logs the click and opens the share flow for that good.
 */
package com.welvozo.adapter.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;
import com.welvozo.view.MarketNewPriceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PriceFormatter;

public class GoodsVerOneAdapter extends BaseQuickAdapter<GoodInfo, GoodsVerOneAdapter.ItemViewHolder> {
    /**
     * Always HOME_INDEX here; it is passed to the product detail screen on row taps.
     */
    private EntranceEnum entrance;

    public GoodsVerOneAdapter(Context context, List<GoodInfo> data) {
        super(R.layout.item_adapter_goods_ver_one_view, data);
        entrance = EntranceEnum.HOME_INDEX;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodInfo info = GoodsVerOneAdapter.this.getItem(position);
                // A position with no item is ignored.
                if (info != null) {
                    UISkipUtils.startProductDetailActivity(context, info.getId(), entrance);
                }
            }
        });
    }

    public GoodsVerOneAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    protected void convert(ItemViewHolder helper, GoodInfo item) {
        bindGood(helper, item);
    }

    /**
     * Worked order: a good with a status-1 promotion of "15" shows the badge "15%" and its origin
     * price in place of the market price. If the user is not new and a status-2 flash sale exists,
     * the flash sale's prices and discount then replace those values.
     */
    protected void bindGood(ItemViewHolder itemHolder, GoodInfo good) {
        int position = itemHolder.getAdapterPosition();
        itemHolder.image.loadImage(good.getImgUrl(), position);
        // The sold-out icon is hidden on every bind; nothing here shows it.
        itemHolder.soldOutIcon.setVisibility(View.GONE);
        itemHolder.titleText.setText(good.getName());
        // getPrice is read without a null check, so every good must carry price data.
        itemHolder.priceText.setText(mContext.getString(R.string.price_format, PriceFormatter.format(good.getPrice().getSale())));
        itemHolder.originPriceText.setText(PriceFormatter.format(good.getPrice().getMarket()));
        //显示product的优惠比例
        GoodPromotionInfo promotionInfo = good.getOnlyGoodPromotionInfo();
        // A promotion counts only with status 1 and a non-empty value; otherwise the badge is
        // hidden.
        if (promotionInfo != null && promotionInfo.getStatus() == 1 && !TextUtils.isEmpty(promotionInfo.getValue())) {
            itemHolder.saleView.setVisibility(View.VISIBLE);
            itemHolder.saleView.setTvSale(promotionInfo.getValue() + "%");
            itemHolder.originPriceText.setText(PriceFormatter.format(good.getPrice().getOrigin()));
        } else itemHolder.saleView.setVisibility(View.GONE);

        boolean isNew = false;
        itemHolder.newUserPrice.setVisibility(View.GONE);
        // A new user gets the new-user price only when the good has new-user sale data.
        if (UserUtils.getInstances().isNewUser() && good.getNewUserSale() != null)
            isNew = true;

        if (isNew) {
            itemHolder.newUserPrice.setVisibility(View.VISIBLE);
            itemHolder.newUserPrice.setPriceText(mContext.getString(R.string.goods_price_unit, PriceFormatter.format(good.getNewUserSale().getOnly_price())));
        }

        GoodFlashSaleInfo flashSaleInfo = good.getFlash_sale();
        // The new-user price takes precedence: for a new user with that data, the flash sale is
        // not shown even when its status is 2.
        if (!isNew && flashSaleInfo != null && flashSaleInfo.getStatus() == 2) {
            itemHolder.flashSaleIcon.setVisibility(View.VISIBLE);
            itemHolder.priceText.setText(mContext.getString(R.string.price_format, PriceFormatter.format(flashSaleInfo.getPrice().getSale())));
            itemHolder.originPriceText.setText(PriceFormatter.format(flashSaleInfo.getPrice().getOrigin()));
            if (flashSaleInfo.getPrice().getDiscount() > 0f) {
                itemHolder.saleView.setVisibility(View.VISIBLE);
                itemHolder.saleView.setTvSale(PriceFormatter.format(flashSaleInfo.getPrice().getDiscount()) + "%");
            } else itemHolder.saleView.setVisibility(View.GONE);
        } else itemHolder.flashSaleIcon.setVisibility(View.GONE);

        // The coupon container and the tag are shown or hidden together.
        if (good.isUseCoupon()) {
            itemHolder.couponLayout.setVisibility(View.VISIBLE);
            itemHolder.couponTag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.couponLayout.setVisibility(View.GONE);
            itemHolder.couponTag.setVisibility(View.GONE);
        }

        itemHolder.cashBackView.showCashBackIfVip(good.getOnSaleShowCommission());

        // The listener is replaced on each bind, so a recycled row opens the share flow for the
        // good now bound.
        itemHolder.shareEarnView.setOnClickListener(view -> {
            AnalyticsManger.getInstances().getGoodsDetails().sharEarnBtnClick(good.getId());
            UISkipUtils.goShareEarn(mContext, good);
        });
        // The divider is hidden only on the last row: with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        itemHolder.bottomLine.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Field initializers run after the super constructor sets itemView, so each getView lookup
     * finds the row's views once per holder.
     */
    class ItemViewHolder extends BaseViewHolder {
        RoundImageView image = getView(R.id.riv);
        MarketItemSaleView saleView = getView(R.id.sale_view);
        ImageView soldOutIcon = getView(R.id.sold_out_iv);
        ImageView flashSaleIcon = getView(R.id.flash_sale_iv);
        MarketNewPriceView newUserPrice = getView(R.id.new_user_price);
        LinearLayout couponLayout = getView(R.id.coupon_ll);
        TextView couponInfo = getView(R.id.coupon_info);
        TextView couponTag = getView(R.id.coupon_tag);
        TextView titleText = getView(R.id.market_good_title);
        TextView priceText = getView(R.id.price_tv);
        TextView originPriceText = getView(R.id.price_out_tv);
        MarketCashBackView cashBackView = getView(R.id.cash_back_ll);
        View shareEarnView = getView(R.id.tv_share_to_earn);
        View bottomLine = getView(R.id.bottom_line);

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
