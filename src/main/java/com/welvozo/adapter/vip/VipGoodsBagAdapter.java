/*
 * Lists the goods of a VIP bag, one row each with cover, name, formatted sale price and an action
 * label. The label reads "share now" or "buy only" depending on the shareNow flag. Every row but
 * the last shows a bottom divider. The base adapter creates rows from getLayoutId and
 * createViewHolder, then calls bindViewHolder per position.
 */
package com.welvozo.adapter.vip;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PriceFormatter;

public class VipGoodsBagAdapter extends BaseGoodsAdapter<VipGoodsBagAdapter.ViewHolder> {

    /**
     * Read only while a row is being bound, so setShareNow changes only rows bound after the call.
     */
    private boolean shareNow = false;

    public VipGoodsBagAdapter(Context context, List<GoodInfo> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The base class binds first; the row fields are filled only after that.
        super.bindViewHolder(holder, position);
        GoodInfo item = (GoodInfo) getItem(position);
        holder.mNiv.loadImage(item.getCover(), position);
        holder.mTvName.setText(item.getName());
        // The sale price is formatted by PriceFormatter first and then placed into the
        // price_format string.
        holder.mTvPrice.setText(getContext().getString(R.string.price_format, PriceFormatter.format(item.getPrice().getSale())));
        holder.mTvBuy.setText(shareNow ? getContext().getString(R.string.share_now) : getContext().getString(R.string.buy_only));
        // For example, with 3 items only position 2 hides its divider; this is reset on every bind
        // because rows are reused.
        if (position == getItemCount() - 1) {
            holder.mBottomLine.setVisibility(View.GONE);
        } else {
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.niv)
        RoundImageView mNiv;
        @BindView(R.id.tv_name)
        FontTextView mTvName;
        @BindView(R.id.tv_price)
        FontTextView mTvPrice;
        @BindView(R.id.tv_buy)
        FontTextView mTvBuy;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_vip_main_bag_view;
    }

    /**
     * Takes effect on rows bound from then on; rows already shown keep their old label until they
     * are bound again.
     */
    public void setShareNow(boolean shareNow) {
        this.shareNow = shareNow;
    }
}
