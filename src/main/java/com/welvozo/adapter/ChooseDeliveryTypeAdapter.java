/*
 * Renders delivery options with one highlighted as chosen. Each row styles its tab and background
 * by comparing the item's type with the selected type. It then shows either the fee or an error
 * tip, depending on whether a fee is present. Finally it rebuilds a stack of message lines from
 * the item's body and extra texts. setSelectedType only stores the type, and rows pick it up on
 * their next bind.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.ship.Shipping;

import java.util.List;

/**
 * 配送方式选择
 */
public class ChooseDeliveryTypeAdapter extends BaseQuickAdapter<Shipping, BaseViewHolder> {

    /**
     * Starts at -1, so no row is highlighted unless some Shipping has type -1.
     */
    private int selectedType = -1;

    @Override
    protected void convert(BaseViewHolder helper, Shipping item) {
        bindShipping(helper, item);
    }

    public ChooseDeliveryTypeAdapter(List<Shipping> data) {
        super(R.layout.choose_delivery_type_item, data);
    }

    protected void bindShipping(BaseViewHolder helper, Shipping shipping) {
        RelativeLayout rlpincodeLayout = helper.getView(R.id.rl_shipping_fee);
        TextView tvNoPincode = helper.getView(R.id.tv_no_pincode);
        LinearLayout llItemBg = helper.getView(R.id.ll_item_bg);
        TextView tvShippingFee = helper.getView(R.id.tv_shipping_fee);
        LinearLayout llShippingMsgBody = helper.getView(R.id.ll_shipping_msg_body);
        LinearLayout llShippingTypeBg = helper.getView(R.id.ll_shipping_type_bg);
        TextView tvShippingType = helper.getView(R.id.tv_shipping_type);

        // The selected row gets the white-text tab and the address-style background. Every other
        // row gets the dark-text tab and the normal background, which resets a recycled row.
        if (selectedType == shipping.type) {
            llShippingTypeBg.setBackgroundResource(R.mipmap.d_tab1_icon);
            tvShippingType.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            llItemBg.setBackgroundResource(R.drawable.good_detail_location_address_item_bg);
        } else {
            llShippingTypeBg.setBackgroundResource(R.mipmap.d_tab2_icon);
            tvShippingType.setTextColor(mContext.getResources().getColor(R.color.color_0a0a0a));
            llItemBg.setBackgroundResource(R.drawable.good_detail_delivery_type_item_nomal_bg);
        }

        // An empty fee hides the fee block and shows the first error. If there are no errors, the
        // message goes back to the layout's default tip.
        if (TextUtils.isEmpty(shipping.fee)) {
            rlpincodeLayout.setVisibility(View.GONE);
            tvNoPincode.setVisibility(View.VISIBLE);
            if (shipping.errors != null && shipping.errors.size() > 0) {
                tvNoPincode.setText(shipping.errors.get(0).toString());
            } else {
                tvNoPincode.setText(R.string.error_pincode_tips);
            }
            tvShippingType.setText(!TextUtils.isEmpty(shipping.tittle) ? shipping.tittle : shipping.title);
        } else {
            rlpincodeLayout.setVisibility(View.VISIBLE);
            tvNoPincode.setVisibility(View.GONE);
            // The fee text is passed as the argument of the goods_price_unit string, so the
            // currency format lives in resources.
            tvShippingFee.setText(mContext.getString(R.string.goods_price_unit, shipping.fee));
            // tittle is preferred and title is the fallback. The no-fee branch sets the type label
            // the same way.
            tvShippingType.setText(!TextUtils.isEmpty(shipping.tittle) ? shipping.tittle : shipping.title);
        }

        // Rows are recycled, so tip lines from the previous bind are removed first. Without this
        // step, each rebind would append more lines.
        llShippingMsgBody.removeAllViews();
        // The body goes first in grey, then each extra line in the highlight colour. For example,
        // a body plus two extras gives three lines, and the last two are highlighted.
        addTipView(llShippingMsgBody, shipping.body, mContext, false);
        if (shipping.extra != null) {
            for (int index = 0; index < shipping.extra.size(); index++) {
                addTipView(llShippingMsgBody, shipping.extra.get(index), mContext, true);
            }
        }
    }

    /**
     * Inflates one tip line, attaches it to the parent, then sets its text and colour. The flag
     * picks the colour only.
     */
    private void addTipView(LinearLayout parent, String tip, Context context, boolean isHighlight) {
        View view = LayoutInflater.from(context).inflate(R.layout.shipping_tip_item, null, false);
        parent.addView(view);

        TextView msgTV = view.findViewById(R.id.tv_shipping_msg);
        msgTV.setText(tip);
        if (isHighlight) {
            msgTV.setTextColor(context.getResources().getColor(R.color.color_ffbb22));
        } else {
            msgTV.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Stores the type only. Visible rows change after the caller refreshes the list.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }
}
