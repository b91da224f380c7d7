/*
 * Binds one cart goods row per Cart item. convert hands each row to bindGoodsView, which fills in
 * the name, image, spec text, prices and quantity, then styles the row from the goodsStatus and
 * settlementMode fields. Those two fields are set by the constructor and the setters, and they
 * only take effect on the next bind, since nothing here calls a notify method. Clicks on the row,
 * the selection icon, plus, minus and the quantity text become calls on the single
 * OnCartItemActionListener. The adapter itself never changes the Cart; quantity and selection
 * updates are left to the listener's owner.
 */
package com.welvozo.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.fonts.RotateTextView;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.bean.cart.Cart;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.view.MarketCashBackView;

import unnamed.PriceFormatter;

public class CartGoodsItemAdapter extends BaseQuickAdapter<Cart, BaseViewHolder> {
    /**
     * Single receiver of row events. Every click handler checks it for null, so clicks do nothing
     * until it is set.
     */
    private OnCartItemActionListener listener;
    /**
     * Compared against the literal "out of stock goods" in bindGoodsView; any other value, null
     * included, gives the normal styling.
     */
    private String goodsStatus;
    /**
     * When true, the plus/minus controls are hidden and only the quantity text is shown.
     */
    private boolean settlementMode;

    @Override
    protected void convert(BaseViewHolder helper, Cart item) {
        CartGoodsItemAdapter.this.bindGoodsView(helper, item);
    }

    public CartGoodsItemAdapter(Context context, String goodsStatus, boolean settlementMode) {
        super(R.layout.cart_store_goods_item);
        this.goodsStatus = goodsStatus;
        this.settlementMode = settlementMode;
    }

    protected void bindGoodsView(BaseViewHolder helper, Cart item) {
        LinearLayout cart_good_info = (LinearLayout) helper.getView(R.id.cart_good_info);
        ImageView select_good = (ImageView) helper.getView(R.id.select_good);
        RoundImageView good_image = (RoundImageView) helper.getView(R.id.iv_good_image);
        FrameLayout fl_out_of_stock = (FrameLayout) helper.getView(R.id.fl_out_of_stock);
        RotateTextView text_status = (RotateTextView) helper.getView(R.id.text_status);
        TextView goods_name = (TextView) helper.getView(R.id.tv_goods_name);
        TextView product_info = (TextView) helper.getView(R.id.product_info_tv);
        TextView tv_good_price = (TextView) helper.getView(R.id.tv_price);
        TextView source_price = (TextView) helper.getView(R.id.tv_good_price_source);
        MarketCashBackView tv_cashback_money = (MarketCashBackView) helper.getView(R.id.tv_cashback_money);

        LinearLayout ll_add_and_reduce_layout = (LinearLayout) helper.getView(R.id.ll_add_and_reduce_layout);
        ImageView iv_reduce = (ImageView) helper.getView(R.id.iv_reduce);
        ImageView iv_add = (ImageView) helper.getView(R.id.iv_add);
        TextView ed_good_num = (TextView) helper.getView(R.id.ed_good_num);
        TextView tv_good_num = (TextView) helper.getView(R.id.tv_good_num);
        View line = helper.getView(R.id.line);
        // Captured at bind time and reused by every click handler below, so the handlers report
        // the position the row had when it was last bound.
        final int position = helper.getAdapterPosition();
        final Cart data = item;
        goods_name.setText(data.getName());
        good_image.loadImage(data.getCover(), position);
        product_info.setText(data.getSpeck_map());
        // The origin price is always filled in but stays hidden unless the promotion test below or
        // the flash-sale branch makes it visible.
        source_price.setText(mContext.getString(R.string.goods_price_unit, PriceFormatter.format(item.getPrice().getOrigin())));
        GoodPromotionInfo promotion_info = item.getPromotion();
        // The origin price is shown only for a promotion with status 1 and a non-empty value.
        if (promotion_info != null && 1 == promotion_info.getStatus() && !TextUtils.isEmpty(promotion_info.getValue())) {
            source_price.setVisibility(View.VISIBLE);
        } else {
            source_price.setVisibility(View.GONE);
        }
        // The flash-sale price is used only when the flash sale, its stock and a residue above
        // zero all exist. For example, residue 3 shows the flash-sale sale price, while residue 0
        // falls back to the normal sale price. This runs after the promotion test, so a live flash
        // sale shows the origin price even without a promotion.
        if (item.getFlash_sale() == null || item.getFlash_sale().getStock() == null || item.getFlash_sale().getStock().getResidue() <= 0) {
            tv_good_price.setText(mContext.getString(R.string.goods_price_unit, PriceFormatter.format(item.getPrice().getSale())));
        } else {
            tv_good_price.setText(mContext.getString(R.string.goods_price_unit, PriceFormatter.format(item.getFlash_sale().getPrice().getSale())));
            source_price.setVisibility(View.VISIBLE);
        }
        tv_cashback_money.showCashBackIfVip(item.getPrice().getCommission());
        //设置选中状态
        if (data.isSelect()) {
            select_good.setImageResource(R.mipmap.ic_red_select_icon);
        } else {
            select_good.setImageResource(R.mipmap.ic_select_normal_icon);
        }
        long itemCount = item.getQuantity();
        tv_good_num.setText(mContext.getString(R.string.quantity_format,String.valueOf(itemCount)));
        ed_good_num.setText(String.valueOf(itemCount));

        // The stock limit is checked before the lower bound. Quantity 5 with a stock sale value of
        // 5 disables plus, and quantity 1 with a stock of 10 disables minus. Quantity 1 with a
        // stock of 1 takes the first branch and leaves minus enabled, but the minus handler
        // ignores clicks at 1.
        if (itemCount >= item.getStock().getSale()) {
            iv_reduce.setEnabled(true);
            iv_add.setEnabled(false);
            iv_reduce.setImageResource(R.mipmap.sp_j_2_icon);
            iv_add.setImageResource(R.mipmap.sp_no_jia_icon);
        } else if (itemCount <= 1) {
            iv_reduce.setEnabled(false);
            iv_add.setEnabled(true);
            iv_reduce.setImageResource(R.mipmap.sp_j_icon);
            iv_add.setImageResource(R.mipmap.sp_jia_icon);
        } else {
            iv_reduce.setEnabled(true);
            iv_add.setEnabled(true);
            iv_reduce.setImageResource(R.mipmap.sp_j_2_icon);
            iv_add.setImageResource(R.mipmap.sp_jia_icon);
        }

        // Hides the divider under the last row of this adapter only.
        if (position == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        //缺货商品
        if ("out of stock goods".equals(goodsStatus)) {
            fl_out_of_stock.setVisibility(View.VISIBLE);
            goods_name.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_good_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_good_num.setVisibility(View.VISIBLE);
            select_good.setEnabled(false);
            // 设置选中状态
            select_good.setImageResource(R.mipmap.ic_no_select_normal_icon);
        } else {
            fl_out_of_stock.setVisibility(View.GONE);
            goods_name.setTextColor(mContext.getResources().getColor(R.color.color_0a0a0a));
            tv_good_price.setTextColor(mContext.getResources().getColor(R.color.color_dc2828));
            tv_good_num.setVisibility(View.GONE);
            select_good.setEnabled(true);
        }
        //正常模式显示数量按钮的布局
        if ("out of stock goods".equals(goodsStatus) || settlementMode) {
            ll_add_and_reduce_layout.setVisibility(View.GONE);
            tv_good_num.setVisibility(View.VISIBLE);
        } else {
            ll_add_and_reduce_layout.setVisibility(View.VISIBLE);
            tv_good_num.setVisibility(View.GONE);
        }
        //监听事件
        cart_good_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            }
        });
        //数量增减
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the quantity at click time rather than the bound value and asks the
                // listener for one more. No upper limit is checked here; the button's enabled
                // state is the only guard.
                long itemCount = item.getQuantity();
                if (listener != null) {
                    listener.onQuantityChanged(position, data, itemCount + 1);
                }
            }
        });
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long itemCount = item.getQuantity();
                // Only requests a decrement above 1, so this button never asks for a quantity
                // below 1.
                if (itemCount > 1 && listener != null) {
                    listener.onQuantityChanged(position, data, itemCount - 1);
                }
            }
        });

        // 设置选中状态
        select_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the toggled value; the Cart itself is left unchanged here.
                    listener.onSelectChanged(position, data, !data.isSelect());
                }
            }
        });
        //数量输入
        ed_good_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the current quantity so the listener can handle editing; the view
                    // only has a click handler and is not edited in place here.
                    listener.onQuantityEdited(position, data, data.getQuantity());
                }
            }
        });
    }
    
    /**
     * Takes effect on the next bind of each row.
     */
    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setSettlementMode(boolean settlementMode) {
        this.settlementMode = settlementMode;
    }

    public void setOnCartItemActionListener(OnCartItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Contract between the rows and their owner; every position is this adapter's row position.
     */
    public interface OnCartItemActionListener {
        void onItemClick(int position, Cart cart);
        void onSelectChanged(int position, Cart cart, boolean isSelected);
        void onQuantityChanged(int position, Cart cart, long num);
        void onQuantityEdited(int position, Cart cart, long currentQuantity);
    }
}
