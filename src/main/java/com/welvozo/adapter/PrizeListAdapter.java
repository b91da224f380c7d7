/*
 * Shows a list of PrizeInfo coupons as rows, with a divider row between the available ones and the
 * unavailable ones. getItemViewType reads each item's not-available-line flag. That same value
 * chooses both the layout in getLayoutId and the holder in createViewHolder: 1 means a divider and
 * any other value means a prize row. bindViewHolder fills prize rows only, and it sends taps on
 * the row or its select icon to the listener set through setOnPrizeClickListener.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.bean.prize.PrizeInfo;

import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.BaseViewHolderAdapter;
import unnamed.PriceFormatter;

public class PrizeListAdapter extends BaseViewHolderAdapter {
    public PrizeListAdapter(Context context, List datas) {
        super(context, datas);
    }

    /**
     * 创建条目布局
     */
    @Override
    public BaseViewHolder2 createViewHolder(View v, int viewType) {
        // This must match getLayoutId: type 1 gets the divider layout and a DividerViewHolder, and
        // every other value gets the prize layout and a ViewHolder.
        if(viewType == 1){
            return new DividerViewHolder(v);
        }else {
            return new ViewHolder(v);
        }
    }

    /**
     * 条目赋值
     */
    @Override
    public void bindViewHolder(final BaseViewHolder2 viewHolder, final int position) {
        super.bindViewHolder(viewHolder, position);

        // Divider rows have no fields to fill, so only prize holders are bound.
        if (viewHolder instanceof ViewHolder){

            ViewHolder holder = (ViewHolder) viewHolder;
            final PrizeInfo info = (PrizeInfo) getItem(position);
            // With no sku_detail, the row shows the default image, an empty name and 0 in all
            // three prices. With a sku_detail but no price, the image and name are shown and the
            // three prices are 0.
            if (info.getSku_detail() != null){
                holder.goodImage.loadResizedImage(info.getSku_detail().getCover(), position, 5, 400, 400);
                holder.tv_good_name.setText(info.getSku_detail().getName());

                if (info.getSku_detail().getPrice() != null) {
                    holder.tv_good_price.setText(getContext().getString(R.string.goods_price_unit, PriceFormatter.format(info.getSku_detail().getPrice().getSale())));
                    // The gift price and the original price both show getOrigin, while the main
                    // price shows getSale.
                    holder.tv_gift_price.setText(getContext().getString(R.string.goods_price_unit, PriceFormatter.format(info.getSku_detail().getPrice().getOrigin())));
                    holder.tv_good_price_orign.setText(getContext().getString(R.string.goods_price_unit, PriceFormatter.format(info.getSku_detail().getPrice().getOrigin())));
                } else {
                    holder.tv_good_price.setText(getContext().getString(R.string.goods_price_unit, "0"));
                    holder.tv_gift_price.setText(getContext().getString(R.string.goods_price_unit, "0"));
                    holder.tv_good_price_orign.setText(getContext().getString(R.string.goods_price_unit, "0"));
                }
            }else {
                holder.goodImage.loadImage(R.drawable.default_load_bga ,position, 10);
                holder.tv_good_name.setText("");
                holder.tv_good_price.setText(getContext().getString(R.string.goods_price_unit, "0"));
                holder.tv_gift_price.setText(getContext().getString(R.string.goods_price_unit, "0"));
                holder.tv_good_price_orign.setText(getContext().getString(R.string.goods_price_unit, "0"));
            }
            // The expiry text is set for every prize row, whatever its sku_detail holds.
            holder.tv_good_expires_time.setText(getContext().getString(R.string.expires_time_format, info.getDeadline()));

            // The select icon is set in both branches, so a recycled row never keeps another
            // coupon's selection mark.
            if (info.isSelect()){
                holder.iv_select.setImageResource(R.mipmap.ic_red_select_icon);
            }else {
                holder.iv_select.setImageResource(R.mipmap.ic_select_normal_icon);
            }

            // An available value of 0 marks the coupon as unusable: the overlay and the
            // minimum-spend text appear and the select icon is hidden. Any other value reverses
            // all three, so recycled rows do not keep the previous coupon's state.
            if (info.getAvailable() == 0){
                holder.view_not_available_bg.setVisibility(View.VISIBLE);
                holder.iv_select.setVisibility(View.GONE);
                holder.tv_min_spend.setVisibility(View.VISIBLE);
                holder.tv_min_spend.setText(getContext().getString(R.string.coupon_order_over, info.getCondition()));
            }else {
                holder.view_not_available_bg.setVisibility(View.GONE);
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.tv_min_spend.setVisibility(View.GONE);
            }


            // The row and the select icon both call onPrizeClick with the same info and with the
            // position captured at bind time. While the icon is hidden, only the row can be
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is set are ignored.
                    if (clickListener != null){
                        clickListener.onPrizeClick(info, position);
                    }
                }
            });

            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null){
                        clickListener.onPrizeClick(info, position);
                    }
                }
            });

        }
    }

    /**
     * This is null until setOnPrizeClickListener is called. The click handlers read it at the
     * moment of the tap, so a listener set after binding still receives taps.
     */
    private OnPrizeClickListener clickListener;

    public void setOnPrizeClickListener(OnPrizeClickListener listener){
        this.clickListener = listener;
    }

    public interface OnPrizeClickListener{
        public void onPrizeClick(PrizeInfo info, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is used directly as the view type, with 1 meaning a divider. It is read through
        // getData, not getItem.
        PrizeInfo info = (PrizeInfo) getData().get(position);
        return info.getIsShowNotAvailableLine();
    }

    /**
     * 条目布局ID
     */
    @Override
    public int getLayoutId(int type) {
        // Type 1 inflates the not-available divider, and every other type inflates the prize row.
        if(type == 1){
            return R.layout.prize_list_not_available_div;
        }else {
            return R.layout.item_adapter_prize_view;
        }
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.good_image)
        RoundImageView goodImage;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_good_price)
        TextView tv_good_price;
        @BindView(R.id.tv_good_price_orign)
        TextView tv_good_price_orign;
        @BindView(R.id.tv_min_spend)
        TextView tv_min_spend;
        @BindView(R.id.iv_time)
        ImageView iv_time;
        @BindView(R.id.tv_good_expires_time)
        TextView tv_good_expires_time;
        @BindView(R.id.tv_gift_price)
        TextView tv_gift_price;
        @BindView(R.id.view_not_available_bg)
        View view_not_available_bg;

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * This is the holder for the divider row. It binds nothing, and bindViewHolder skips it.
     */
    public class DividerViewHolder extends BaseViewHolder2{

        public DividerViewHolder(View v) {
            super(v);
        }
    }

}
