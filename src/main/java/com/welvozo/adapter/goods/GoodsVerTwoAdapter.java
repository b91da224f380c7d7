/*
 * Binds GoodInfo items into square-image cards of a two-column goods list, and opens the product
 * detail page with the current entrance when a row is tapped. Each bind resets the shown prices
 * and then layers them in order: base sale and market price, then an active promotion, then the
 * new-user price, then an active flash sale that replaces the prices unless the new-user price
 * applies. An edit mode shows a wish icon on each row, and its toggles are stored on the items
 * themselves. getWishSelectedIds and removeItemsById later act on that shared selection state.
 */
package com.welvozo.adapter.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;
import com.welvozo.view.MarketNewPriceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtils2;
import unnamed.PriceFormatter;

/**
 * 功    能： 商品双列类型
 */
public class GoodsVerTwoAdapter extends BaseQuickAdapter<GoodInfo, GoodsVerTwoAdapter.GoodsViewHolder> {
    /**
     * Taken once from DensityUtils2 in the constructor and used only to size the picture area in
     * bindGoodItem, so later width changes are not picked up.
     */
    private int screenWidth;
    /**
     * Controls whether wish icons are shown; it is changed through setEditMode, which rebinds
     * every row.
     */
    private boolean editMode = false;
    /**
     * When false, bindGoodItem hides the cash-back view; setShowCommission does not notify, so
     * only rows bound afterwards follow a change.
     */
    private boolean showCommission = true;
    /**
     * isSelected is the item's state after the flip, and position is the holder's adapter position
     * at the moment of the click.
     */
    public interface OnWishChangeListener {
        void onWishChanged(GoodInfo goodInfo, int position, boolean isSelected);
    }

    /**
     * May be null, which is what the shorter constructors pass; the click handler checks it before
     * calling.
     */
    private OnWishChangeListener wishListener;
    /**
     * Passed to the product detail page on each row tap and read at click time, so setEntrance
     * applies to later taps without a rebind.
     */
    private EntranceEnum entrance = EntranceEnum.HOME_INDEX;

    public GoodsVerTwoAdapter(Context context, List<GoodInfo> list, OnWishChangeListener wishListener) {
        super(R.layout.item_adapter_goods_ver_two_view, list);
        this.screenWidth = DensityUtils2.getScreenWidth(context);
        this.wishListener = wishListener;

        // The row click looks up the item by position at click time and opens nothing when that
        // item is null.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodInfo goodInfo = getItem(position);
                if (goodInfo != null) {
                    UISkipUtils.startProductDetailV2Activity(mContext, goodInfo.getId(), entrance);
                }
            }
        });
    }

    /**
     * Starts with an empty list and no wish listener.
     */
    public GoodsVerTwoAdapter(Context context) {
        this(context, new ArrayList<GoodInfo>());
    }

    public GoodsVerTwoAdapter(Context context, List<GoodInfo> list) {
        this(context, list, null);
    }

    @Override
    protected void convert(GoodsViewHolder viewHolder, GoodInfo goodInfo) {
        bindGoodItem(viewHolder, goodInfo);
    }

    /**
     * Protected so subclasses can reuse the binding. Holders are recycled between goods, so views
     * such as newUserPrice and flashSaleIcon are reset first or set in both branches.
     */
    protected void bindGoodItem(final GoodsViewHolder viewHolder, final GoodInfo goodInfo) {
        // Captured once for the image loader; the wish click reads the position again because it
        // can change after this bind.
        final int pos = viewHolder.getAdapterPosition();

        // Both columns share the screen width left after subtracting 24 and 7. With a screenWidth
        // of 1080 this gives 1049, so each item is 524 after integer division, and the picture
        // area is made 524 high to stay square.
        int width = screenWidth - 24 - 7;
        int itemWidth = width / 2;
        int itemHeight = itemWidth;

        // Set on every bind, so these params replace the layout file's params with a match-parent
        // width and the computed height.
        viewHolder.picContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

        viewHolder.goodsImage.loadImage(goodInfo.getCover(), pos);
        // Hidden unconditionally; no branch here shows the sold-out icon.
        viewHolder.soldOutIcon.setVisibility(View.GONE);
        viewHolder.titleText.setText(goodInfo.getName());
        viewHolder.couponTag.setVisibility(goodInfo.isUseCoupon() ? View.VISIBLE : View.GONE);
        // Base prices come first; the promotion and flash-sale blocks below may overwrite these
        // texts, so their order decides what is shown.
        viewHolder.priceText.setText(mContext.getString(R.string.price_format, PriceFormatter.format(goodInfo.getPrice().getSale())));
        viewHolder.originPriceText.setText(PriceFormatter.format(goodInfo.getPrice().getMarket()));

        //商品促销信息
        GoodPromotionInfo goodPromotionInfo = goodInfo.getOnlyGoodPromotionInfo();
        // A promotion counts only with status 1 and a non-empty value. The value then gets a
        // percent sign, so 20 shows as 20%, and the struck price switches from market price to
        // origin price.
        if (goodPromotionInfo != null && goodPromotionInfo.getStatus() == 1 && !TextUtils.isEmpty(goodPromotionInfo.getValue())) {
            viewHolder.saleView.setVisibility(View.VISIBLE);
            viewHolder.saleView.setTvSale(goodPromotionInfo.getValue() + "%");
            viewHolder.originPriceText.setText(PriceFormatter.format(goodInfo.getPrice().getOrigin()));
        } else {
            viewHolder.saleView.setVisibility(View.GONE);
        }

        // Reset before the check, so a recycled holder from a new-user row does not keep showing
        // that price.
        viewHolder.newUserPrice.setVisibility(View.GONE);
        // Needs both a new-user account and a new-user sale on the item; when true, it also blocks
        // the flash-sale display below.
        boolean isNewUser = UserUtils.getInstances().isNewUser() && goodInfo.getNewUserSale() != null;
        //显示是否是新人专享价
        if (isNewUser) {
            viewHolder.newUserPrice.setVisibility(View.VISIBLE);
            String temp = mContext.getString(R.string.goods_price_unit, PriceFormatter.format(goodInfo.getNewUserSale().getOnly_price()));
            viewHolder.newUserPrice.setPriceText(temp);
        }

        GoodFlashSaleInfo flashSaleInfo = goodInfo.getFlash_sale();
        // A flash sale is shown only with status 2 and no new-user price. It then overwrites the
        // prices and the sale tag set by the promotion block, and hides the tag when the discount
        // is not above zero.
        if (!isNewUser && flashSaleInfo != null && flashSaleInfo.getStatus() == 2) {
            viewHolder.flashSaleIcon.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(mContext.getString(R.string.price_format, PriceFormatter.format(flashSaleInfo.getPrice().getSale())));
            viewHolder.originPriceText.setText(PriceFormatter.format(flashSaleInfo.getPrice().getOrigin()));
            if (flashSaleInfo.getPrice().getDiscount() > 0.0f) {
                viewHolder.saleView.setVisibility(View.VISIBLE);
                viewHolder.saleView.setTvSale(PriceFormatter.format(flashSaleInfo.getPrice().getDiscount()) + "%");
            } else {
                viewHolder.saleView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.flashSaleIcon.setVisibility(View.GONE);
        }

        if (showCommission) {
            viewHolder.cashBackView.showCashBackIfVip(goodInfo.getOnSaleShowCommission());
        } else {
            viewHolder.cashBackView.setVisibility(View.GONE);
        }

        // The icon image follows the item's stored flag, so the selection survives rebinds and
        // scrolling.
        viewHolder.wishIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (goodInfo.isWishSelected()) {
            viewHolder.wishIcon.setImageResource(R.mipmap.ic_red_select_icon);
        } else {
            viewHolder.wishIcon.setImageResource(R.mipmap.ic_select_normal_icon);
        }

        // The listener captures goodInfo from this bind and reports the row's present position.
        // A toggle flips the flag on the item itself and rebinds that row with the "item" payload,
        // at the row's present position (rows move up when goods are removed).
        viewHolder.wishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodInfo.setWishSelected(!goodInfo.isWishSelected());
                notifyItemChanged(viewHolder.getAdapterPosition(), "item");
                if (GoodsVerTwoAdapter.this.wishListener != null) {
                    GoodsVerTwoAdapter.this.wishListener.onWishChanged(goodInfo, viewHolder.getAdapterPosition(), goodInfo.isWishSelected());
                }
            }
        });
    }

    /**
     * Rebinds all rows so every visible wish icon appears or disappears at once; the selection
     * flags on the items are left as they are.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Collects ids in data-list order. It returns an empty list when nothing is selected and null
     * only when there is no data list.
     */
    public List<String> getWishSelectedIds() {
        List<GoodInfo> dataList = getData();
        if (dataList != null) {
            List<String> delIds = new ArrayList<>();
            for (GoodInfo info : dataList) {
                if (info.isWishSelected()) {
                    delIds.add(info.getId());
                }
            }
            return delIds;
        }
        return null;
    }

    /**
     * Null or empty ids do nothing. Each match is dropped from the data list and notified at its
     * index there.
     */
    public void removeItemsById(List<String> ids) {
        List<GoodInfo> dataList = getData();
        if (dataList != null && ids != null && !ids.isEmpty()) {
            // index advances only for kept items, so it always equals the current position in the
            // shrinking list. With A, B, C and ids A and B, A is removed at 0, then B has moved to
            // 0 and is removed there, and C stays at 0.
            int index = 0;
            for (Iterator<GoodInfo> it = dataList.iterator(); it.hasNext(); ) {
                // contains scans the whole id list for each item; ids that match nothing in the
                // data are ignored.
                if (ids.contains(it.next().getId())) {
                    it.remove();
                    notifyItemRemoved(index);
                } else {
                    index++;
                }
            }
        }
    }

    public void setShowCommission(boolean showCommission) {
        this.showCommission = showCommission;
    }

    public void setEntrance(EntranceEnum entrance) {
        this.entrance = entrance;
    }

    /**
     * Looks up each child view once per holder, so bindGoodItem reads fields instead of searching
     * the view tree on every bind.
     */
    class GoodsViewHolder extends BaseViewHolder {
        FrameLayout picContainer;
        RoundImageView goodsImage;
        MarketItemSaleView saleView;
        ImageView soldOutIcon;
        ImageView flashSaleIcon;
        MarketNewPriceView newUserPrice;
        TextView titleText;
        TextView couponTag;
        TextView priceText;
        TextView originPriceText;
        MarketCashBackView cashBackView;
        ImageView wishIcon;

        GoodsViewHolder(View itemView) {
            super(itemView);

            picContainer = (FrameLayout) getView(R.id.pic_ll);
            goodsImage = (RoundImageView) getView(R.id.riv);
            saleView = (MarketItemSaleView) getView(R.id.sale_view);
            soldOutIcon = (ImageView) getView(R.id.sold_out_iv);
            flashSaleIcon = (ImageView) getView(R.id.flash_sale_iv);
            newUserPrice = (MarketNewPriceView) getView(R.id.new_user_price);
            titleText = (TextView) getView(R.id.market_good_title);
            couponTag = (TextView) getView(R.id.coupon_tag);
            priceText = (TextView) getView(R.id.price_tv);
            originPriceText = (TextView) getView(R.id.price_out_tv);
            cashBackView = (MarketCashBackView) getView(R.id.cash_back_tv);
            wishIcon = (ImageView) getView(R.id.delect_good);
        }
    }
}
