/*
 * Drives a RecyclerView of coupons that can be collected or, in select mode, used. Both
 * bindViewHolder and onBindViewHolder hand the row to bindCouponView. That method runs the base
 * binding, fills the amount, minimum spend, texts and collect button from the Coupon at that
 * position, and attaches click listeners. Button taps go to the CouponActionListener set through
 * setActionListener. Taps on the detail text or arrow flip the coupon's expand flag and rebind the
 * row, so the Coupon object carries the expand state across rebinds.
 */
package com.welvozo.adapter.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.bean.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.BaseGoodsAdapter;
import unnamed.PriceFormatter;

public class CouponMarketAdapter extends BaseGoodsAdapter {
    /**
     * Read at each bind, so after setSelectMode rows change only once they are bound again.
     */
    private boolean selectMode = false;

    @Override
    public void bindViewHolder(BaseViewHolder2 holder, int i) {
        // The cast holds for holders made by createViewHolder, which returns a ViewHolder.
        bindCouponView((ViewHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Takes the same path as bindViewHolder, so both entry points produce the same row.
        bindCouponView((ViewHolder)holder, i);

    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public CouponMarketAdapter(Context context) {
        super(context);
    }

    public CouponMarketAdapter(Context context, List datas) {
        // A null list is replaced with an empty ArrayList before it reaches the base constructor.
        super(context, datas == null ? new ArrayList() : datas);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view) {
        return createCouponViewHolder(view);
    }

    /**
     * Returns the concrete ViewHolder so its typed fields can be reached.
     */
    public ViewHolder createCouponViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // The row layout whose ids the ViewHolder fields and
        // CouponMarketAdapter$ViewHolder_ViewBinding look up.
        return R.layout.coupon_dialog_list_item;
    }


    public void bindCouponView(ViewHolder vh, final int position) {
        // Calls the base version directly. Calling bindViewHolder here would re-enter the override above
        // and recurse without end.
        super.bindViewHolder(vh, position);
        // The item is cast to Coupon, so every entry in the data list must be a Coupon or this
        // throws ClassCastException.
        final Coupon coupon = (Coupon) getItem(position);
        // Only vip_only equal to 1 shows the VIP label; 0 or any other value hides it.
        boolean isVipCoupon = coupon.getVip_only() == 1;
        vh.ll_vip_coupon.setVisibility(isVipCoupon ? View.VISIBLE : View.GONE);

        vh.lineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        if (coupon.getReduction_type() == 1) {
            vh.rl_reduction_percent.setVisibility(View.GONE);
            vh.rl_reduction_money.setVisibility(View.VISIBLE);
            vh.tv_reduction_amount.setText(PriceFormatter.format(coupon.getReduced_amount()));
        } else {
            vh.rl_reduction_percent.setVisibility(View.VISIBLE);
            vh.rl_reduction_money.setVisibility(View.GONE);
            vh.tv_discount.setText(PriceFormatter.format(coupon.getReduced_amount()));
        }

        if (coupon.getMinimum_spend() <= 0) {
            vh.tv_coupon_price.setText(getContext().getResources().getString(R.string.no_minimum_spend));
        } else {
            vh.tv_coupon_price.setText(getContext().getResources().getString(R.string.coupon_order_over, PriceFormatter.format(coupon.getMinimum_spend())));
        }

        vh.tv_coupon_name.setText(coupon.getName());
        vh.tv_coupon_detail.setText(coupon.getDescription());
        vh.tv_coupon_limat_time.setText(coupon.formatValidTimeStr());

        // When getReceive() is 1, the row takes the collect background and the button shows only
        // in select mode, with the use_now text. With selectMode false, the button is hidden and
        // disabled.
        if (coupon.getReceive() == 1) {
            vh.ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_collect);
            vh.coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_normal);
            if (selectMode) {
                vh.tv_collect.setEnabled(true);
                vh.tv_collect.setVisibility(View.VISIBLE);
                vh.tv_collect.setBackgroundResource(R.drawable.ic_coupon_collect);
                vh.tv_collect.setText(getString(R.string.use_now));
            } else {
                vh.tv_collect.setVisibility(View.INVISIBLE);
                vh.tv_collect.setEnabled(false);
            }
        } else {
//            优惠券数量余额
            vh.ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_uncollect);
            vh.coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_normal);
            // A null count counts as in stock, so the collect button stays enabled. For example, a
            // stock of 0 gives btn_none_left on a disabled button, and a stock of 3 gives
            // btn_collect.
            if (coupon.getCount() != null && coupon.getCount().getStock() <= 0) {
                vh.tv_collect.setVisibility(View.VISIBLE);
                vh.tv_collect.setEnabled(false);
                vh.tv_collect.setBackgroundResource(R.drawable.coupon_dialog_collect_btn_select);
                vh.tv_collect.setText(R.string.btn_none_left);

            } else {
                vh.tv_collect.setVisibility(View.VISIBLE);
                vh.tv_collect.setEnabled(true);
                vh.tv_collect.setBackgroundResource(R.drawable.ic_coupon_collect);
                vh.tv_collect.setText(R.string.btn_collect);
            }
        }

        if (coupon.isExpand()) {
            vh.tv_coupon_detail.setSingleLine(false);
            vh.iv_expand.setImageResource(R.mipmap.upward_icon);
        } else {
            vh.tv_coupon_detail.setSingleLine(true);
            vh.tv_coupon_detail.setEllipsize(TextUtils.TruncateAt.END);
            vh.iv_expand.setImageResource(R.mipmap.down_icon);
        }
        // The listener is read at click time, so one set after binding still gets clicks; a
        // disabled button does not fire this handler. The position passed is the one from this
        // bind.
        vh.tv_collect.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onCouponAction(view, coupon, position);
            }
        });

        // The expand flag lives on the Coupon, so it survives scrolling. notifyItemChanged with
        // the payload "coupon" rebinds this row, which re-runs the expand check above.
        vh.tv_coupon_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换描述的展开状态
                coupon.setExpand(!coupon.isExpand());
                notifyItemChanged(position, "coupon");
            }
        });

        // The arrow toggles the same flag as the detail text, so either tap gives the same result.
        vh.iv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换描述的展开状态
                coupon.setExpand(!coupon.isExpand());
                notifyItemChanged(position, "coupon");
            }
        });


    }


    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private CouponActionListener actionListener;

    public void setActionListener(CouponActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CouponActionListener {
        /**
         * Receives the tapped view, the coupon and its row position from the latest bind.
         */
        void onCouponAction(View clickable, Coupon coupon, int position);
    }

    /**
     * Fields have package access and are filled by CouponMarketAdapter$ViewHolder_ViewBinding;
     * each needs a view with that id in coupon_dialog_list_item.
     */
    class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;//整个的背景
        @BindView(R.id.coupons_bb_ll)
        LinearLayout coupons_bb_ll;//展开收起的背景
        @BindView(R.id.dotted_line_ver)
        View dotted_line_ver;//虚线

        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.line_bottom)
        View lineBottom;

        @BindView(R.id.rl_reduction_percent)
        LinearLayout rl_reduction_percent;
        @BindView(R.id.tv_discount)
        TextView tv_discount;


        @BindView(R.id.rl_reduction_money)
        LinearLayout rl_reduction_money;
        @BindView(R.id.tv_reduction_amount)
        TextView tv_reduction_amount;//获取到的减额


        @BindView(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @BindView(R.id.tv_coupon_price)
        TextView tv_coupon_price;
        @BindView(R.id.tv_coupon_limat_time)
        TextView tv_coupon_limat_time;
        @BindView(R.id.tv_collect)
        TextView tv_collect;

        @BindView(R.id.iv_expand)
        ImageView iv_expand;
        @BindView(R.id.tv_coupon_detail)
        TextView tv_coupon_detail;


        @BindView(R.id.ll_vip_coupon)
        TextView ll_vip_coupon;

        /**
         * Passes the row view to BaseViewHolder2; no field is touched here.
         */
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
