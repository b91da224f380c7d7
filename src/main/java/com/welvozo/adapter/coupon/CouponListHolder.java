/*
 * Fills one coupon row in one of two list modes: bindWithUsage styles the row by an mState code,
 * and bindWithSelect adds a select icon that follows the coupon's isSelect flag. The constructor
 * keeps the Context and runs ButterKnife.bind, which fills the @BindView fields through
 * CouponListHolder_ViewBinding, so the fields are ready before either bind method is called. Both
 * bind methods run the same steps in the same order. They choose the amount or the percent panel,
 * write the minimum-spend text, then fill the name, detail and validity text. Last they apply the
 * backgrounds, colours and button visibility for the state, and the expand state of the detail
 * text.
 */
package com.welvozo.adapter.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;
import com.welvozo.bean.coupon.Coupon;

import unnamed.BaseRecyclerAdapter;
import unnamed.ColorUtils;
import unnamed.PriceFormatter;

public class CouponListHolder extends BaseRecyclerAdapter.BaseViewHolder2<Coupon> {

    /**
     * ll_bg, coupons_bb_ll and dotted_line_ver get a different background drawable for each state
     * in both bind methods.
     */
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.coupons_bb_ll)
    LinearLayout coupons_bb_ll;
    @BindView(R.id.dotted_line_ver)
    View dotted_line_ver;
    /**
     * lineTop is shown only on the row at position 0; lineBottom is bound here but neither bind
     * method touches it.
     */
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.line_bottom)
    View lineBottom;

    /**
     * Percent panel, shown when reduction_type is anything other than 1; tv_discount then gets the
     * formatted reduced_amount.
     */
    @BindView(R.id.rl_reduction_percent)
    LinearLayout rl_reduction_percent;
    @BindView(R.id.tv_discount)
    TextView tv_discount;//折扣
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.off_amount_tv)
    TextView off_amount_tv;

    /**
     * Amount panel, shown only when reduction_type is 1; tv_reduction_amount then gets the
     * formatted reduced_amount.
     */
    @BindView(R.id.rl_reduction_money)
    LinearLayout rl_reduction_money;
    @BindView(R.id.tv_reduction_amount)
    TextView tv_reduction_amount;//获取到的减额
    @BindView(R.id.tv_reduction_unit)
    TextView tv_reduction_unit;
    @BindView(R.id.off_percent_tv)
    TextView off_percent_tv;


    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_coupon_limat_time)
    TextView tv_coupon_limat_time;
    /**
     * tv_collect, iv_expand, tv_coupon_detail and iv_select_use are public, so code outside the
     * holder can read them; the other fields have package access.
     */
    @BindView(R.id.tv_collect)
    public TextView tv_collect;

    @BindView(R.id.iv_expand)
    public ImageView iv_expand;
    @BindView(R.id.tv_coupon_detail)
    public TextView tv_coupon_detail;

    @BindView(R.id.iv_select_use)
    public ImageView iv_select_use;


    /**
     * Context from the constructor, used for string resources and ColorUtils colour lookups; it
     * must be non-null before a bind method runs.
     */
    Context context;

    public CouponListHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }


    /**
     * Binds a coupon in the usage list.
     *
     * @param data     coupon
     * @param position position in the list
     * @param mState   1 shows the used style, 2 the expired style, otherwise the available style
     */
    public void bindWithUsage(Coupon data, int position, int mState) {

        // Only the first row shows the top line; every other row sets it to GONE, so a reused
        // holder that was once row 0 loses the line again.
        lineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

//        根据状态显示红包的样式
        if (data.getReduction_type() == 1) {
            // reduction_type 1 selects the amount panel, and any other value, such as 0 or 2,
            // falls to the percent panel; each branch sets both panels' visibility, so a reused
            // row never shows both.
            rl_reduction_percent.setVisibility(View.GONE);
            rl_reduction_money.setVisibility(View.VISIBLE);
            tv_reduction_amount.setText(PriceFormatter.format(data.getReduced_amount()));
        } else {
            rl_reduction_percent.setVisibility(View.VISIBLE);
            rl_reduction_money.setVisibility(View.GONE);
            tv_discount.setText(PriceFormatter.format(data.getReduced_amount()));
        }

        // A minimum spend of 0 or less shows the no-minimum text; a value such as 50 is run
        // through PriceFormatter and put into the coupon_order_over format string.
        if (data.getMinimum_spend() <= 0) {
            tv_coupon_price.setText(context.getResources().getString(R.string.no_minimum_spend));
        } else {
            tv_coupon_price.setText(context.getResources().getString(R.string.coupon_order_over, PriceFormatter.format(data.getMinimum_spend())));
        }

        tv_coupon_name.setText(data.getName());
        tv_coupon_detail.setText(data.getDescription());
        // The validity text comes ready-made from Coupon.formatValidTimeStr.
        tv_coupon_limat_time.setText(data.formatValidTimeStr());

        // The select icon is hidden in this mode whatever mState is; it appears only through
        // bindWithSelect.
        iv_select_use.setVisibility(View.GONE);

        // States 1 and 2 set the same colours and drawables except for the ll_bg background. Each
        // branch sets every background and text colour, because a reused holder would otherwise
        // keep the previous row's styling.
        if (mState == 1) {
            ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_used);
            coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_unused);
            dotted_line_ver.setBackgroundResource(R.drawable.dotted_line_ver_gray);
            //上面的颜色
            tv_coupon_name.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_coupon_price.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            //下面的颜色
            tv_coupon_limat_time.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            tv_coupon_detail.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            //左边的颜色
            off_amount_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            off_percent_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_unit.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_amount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_percent.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_discount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));

            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between states.
            tv_collect.setVisibility(View.INVISIBLE);

        } else if (mState == 2) {
            ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_exprie);
            coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_unused);
            dotted_line_ver.setBackgroundResource(R.drawable.dotted_line_ver_gray);
            //上面的颜色
            tv_coupon_name.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_coupon_price.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            //下面的颜色
            tv_coupon_limat_time.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            tv_coupon_detail.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            //左边的颜色
            off_amount_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            off_percent_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_unit.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_amount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_percent.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_discount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));

            tv_collect.setVisibility(View.INVISIBLE);
        } else {
            // Any mState other than 1 or 2, including 0, gets the available style and a visible
            // button.
            ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_available);
            coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_normal);
            dotted_line_ver.setBackgroundResource(R.drawable.dotted_line_ver);

            //上面的颜色
            tv_coupon_name.setTextColor(ColorUtils.getColor(context, R.color.color_333333));
            tv_coupon_price.setTextColor(ColorUtils.getColor(context, R.color.color_666666));
            //下面的颜色
            tv_coupon_limat_time.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_coupon_detail.setTextColor(ColorUtils.getColor(context, R.color.color_999999));

            //左边的颜色
            off_amount_tv.setTextColor(ColorUtils.getColor(context, R.color.color_000000));
            off_percent_tv.setTextColor(ColorUtils.getColor(context, R.color.color_000000));
            // In this style the unit, amount, percent and discount text share one colour resource,
            // and the two off labels share another.
            tv_reduction_unit.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_reduction_amount.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_percent.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_discount.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));

            tv_collect.setVisibility(View.VISIBLE);
            // The text is set only in this branch because states 1 and 2 leave the button
            // invisible.
            tv_collect.setText(context.getResources().getString(R.string.use_now));
        }

        // isExpand decides whether the detail text wraps over several lines or is cut to one line
        // with a trailing ellipsis; the arrow icon follows the same flag.
        if (data.isExpand()) {
            tv_coupon_detail.setSingleLine(false);
            iv_expand.setImageResource(R.mipmap.upward_icon);

        } else {
            tv_coupon_detail.setSingleLine(true);
            tv_coupon_detail.setEllipsize(TextUtils.TruncateAt.END);
            iv_expand.setImageResource(R.mipmap.down_icon);
        }
    }

    /**
     * Same steps as bindWithUsage for a list where a coupon is picked. mState 1 gives the
     * coupons_aa_img_no_available background and hides the select icon. Any other value gives the
     * normal colours and a select icon that shows data.isSelect().
     */
    public void bindWithSelect(Coupon data, int position, int mState) {
        lineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

//        选择使用红包根据状态显示红包的样式
        if (data.getReduction_type() == 1) {
            rl_reduction_percent.setVisibility(View.GONE);
            rl_reduction_money.setVisibility(View.VISIBLE);
            tv_reduction_amount.setText(PriceFormatter.format(data.getReduced_amount()));
        } else {
            rl_reduction_percent.setVisibility(View.VISIBLE);
            rl_reduction_money.setVisibility(View.GONE);
            tv_discount.setText(PriceFormatter.format(data.getReduced_amount()));
        }

        if (data.getMinimum_spend() <= 0) {
            tv_coupon_price.setText(context.getResources().getString(R.string.no_minimum_spend));
        } else {
            tv_coupon_price.setText(context.getResources().getString(R.string.coupon_order_over, PriceFormatter.format(data.getMinimum_spend())));
        }

        tv_coupon_name.setText(data.getName());
        tv_coupon_detail.setText(data.getDescription());
        tv_coupon_limat_time.setText(data.formatValidTimeStr());

        // The collect button stays invisible in this mode for every state, keeping its space in
        // the layout.
        tv_collect.setVisibility(View.INVISIBLE);


        // Only 1 is checked here; 2 and every other value take the else branch, unlike
        // bindWithUsage, where 2 has its own style.
        if (mState == 1) {
            ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_no_available);
            coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_unused);
            dotted_line_ver.setBackgroundResource(R.drawable.dotted_line_ver_gray);
            //上面的颜色
            tv_coupon_name.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_coupon_price.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            //下面的颜色
            tv_coupon_limat_time.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            tv_coupon_detail.setTextColor(ColorUtils.getColor(context, R.color.color_c5c5c5));
            //左边的颜色
            off_amount_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            off_percent_tv.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_unit.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_reduction_amount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_percent.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_discount.setTextColor(ColorUtils.getColor(context, R.color.color_999999));

            iv_select_use.setVisibility(View.GONE);

        } else {
            // Any state other than 1 takes the coupons_aa_img_uncollect background and the normal
            // colours.
            ll_bg.setBackgroundResource(R.drawable.coupons_aa_img_uncollect);
            coupons_bb_ll.setBackgroundResource(R.drawable.coupons_bb_img_normal);
            dotted_line_ver.setBackgroundResource(R.drawable.dotted_line_ver);

            //上面的颜色
            tv_coupon_name.setTextColor(ColorUtils.getColor(context, R.color.color_333333));
            tv_coupon_price.setTextColor(ColorUtils.getColor(context, R.color.color_666666));
            //下面的颜色
            tv_coupon_limat_time.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            tv_coupon_detail.setTextColor(ColorUtils.getColor(context, R.color.color_999999));
            //左边的颜色

            off_amount_tv.setTextColor(ColorUtils.getColor(context, R.color.color_000000));
            off_percent_tv.setTextColor(ColorUtils.getColor(context, R.color.color_000000));
            tv_reduction_unit.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_reduction_amount.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_percent.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));
            tv_discount.setTextColor(ColorUtils.getColor(context, R.color.color_d92c2c));

            // Set VISIBLE here because state 1 sets it GONE, and a reused holder may arrive
            // hidden.
            iv_select_use.setVisibility(View.VISIBLE);

            // The icon shows data.isSelect() as it is at bind time; a change to the flag appears
            // only after this row is bound again.
            if (data.isSelect()) {
                iv_select_use.setImageResource(R.mipmap.ic_red_select_icon);
            } else {
                iv_select_use.setImageResource(R.mipmap.ic_select_normal_icon);
            }
        }

        // Same expand handling as bindWithUsage: several lines with the upward icon, or one
        // ellipsized line with the down icon.
        if (data.isExpand()) {
            tv_coupon_detail.setSingleLine(false);
            iv_expand.setImageResource(R.mipmap.upward_icon);
        } else {
            tv_coupon_detail.setSingleLine(true);
            tv_coupon_detail.setEllipsize(TextUtils.TruncateAt.END);
            iv_expand.setImageResource(R.mipmap.down_icon);
        }
    }
}
