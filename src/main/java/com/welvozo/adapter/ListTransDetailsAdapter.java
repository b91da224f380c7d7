/*
 * Turns a list of TransDetailsItemInfo balance entries into rows. Each row shows a type icon, the
 * type name, the time, the change in available amount and, when present, the change in frozen
 * amount. bindViewHolder chooses the icon by comparing the entry's lg_type with TranTabTypeEnum
 * types. It then formats both amounts with a sign, a colour and PriceFormatter. The layout comes
 * from getLayoutId and the holders from createViewHolder.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.personal.balance.TransDetailsItemInfo;
import com.welvozo.constants.TranTabTypeEnum;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DateFormatter;
import unnamed.PriceFormatter;

public class ListTransDetailsAdapter extends BaseGoodsAdapter<ListTransDetailsAdapter.ViewHolder> {
    public ListTransDetailsAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        TransDetailsItemInfo item = (TransDetailsItemInfo) getItem(position);
        // The lg_type is tested against groups of enum types in order, and the first group that
        // matches wins. Deposits get the recharge icon; withdrawals, withdrawal applications and
        // declined applications get the withdrawal icon; after those come order payment and
        // refund.
        if (TranTabTypeEnum.cash_in.getType().equals(item.getLg_type()) || TranTabTypeEnum.admin_cash_in.getType().equals(item.getLg_type())) {
            holder.niv.setImageResource(R.mipmap.transacrion_recharge);
        } else if (TranTabTypeEnum.cash_out.getType().equals(item.getLg_type()) || TranTabTypeEnum.cash_out_apply.getType().equals(item.getLg_type()) || TranTabTypeEnum.admin_declined_cash_out_apply.getType().equals(item.getLg_type())) {
            holder.niv.setImageResource(R.mipmap.transacrion_withdrawal);
        } else if (TranTabTypeEnum.order_pay.getType().equals(item.getLg_type())) {
            holder.niv.setImageResource(R.mipmap.transacrion_order_payment);
        } else if (TranTabTypeEnum.order_refund.getType().equals(item.getLg_type())) {
            holder.niv.setImageResource(R.mipmap.transacrion_refund);
        } else {
            // Any type not listed above also gets the withdrawal icon.
            holder.niv.setImageResource(R.mipmap.transacrion_withdrawal);
        }
        holder.tvName.setText(item.getLg_type_name());
        holder.tvTime.setText(DateFormatter.formatDateTime(item.getLg_add_time()));
        TextView tvPrice = holder.tvPrice;
        TextView tvFreePrice = holder.tvFreePrice;
        // A positive amount shows in green with the plus format. Zero and negative amounts take
        // the else branch, which shows the absolute value in red with the minus format. For
        // example, -12.5 passes 12.5 to PriceFormatter under the minus string, and 0 is also shown
        // with the minus string.
        if (item.getLg_av_amount() > 0) {
            tvPrice.setTextColor(getColor(R.color.color_22bb5f));
            tvPrice.setText(getContext().getString(R.string.goods_price_unit_plus, PriceFormatter.format(item.getLg_av_amount())));
        } else {
            tvPrice.setTextColor(getColor(R.color.color_dc2828));
            tvPrice.setText(getContext().getString(R.string.goods_price_unit_minus, PriceFormatter.format(Math.abs(item.getLg_av_amount()))));
        }
        // The frozen amount has three cases: a positive value shows in green with plus, zero hides
        // the view, and a negative value shows its absolute value in red with minus.
        if (item.getLg_freeze_amount() > 0) {
            // Visibility is set in every branch because rows are reused. A row hidden for a zero
            // amount becomes visible again when it is rebound to a non-zero entry.
            tvFreePrice.setVisibility(View.VISIBLE);
            tvFreePrice.setTextColor(getColor(R.color.color_22bb5f));
            tvFreePrice.setText(getContext().getString(R.string.goods_price_unit_plus, PriceFormatter.format(item.getLg_freeze_amount())));
        } else if (item.getLg_freeze_amount() == 0) {
            tvFreePrice.setVisibility(View.GONE);
        } else {
            tvFreePrice.setVisibility(View.VISIBLE);
            tvFreePrice.setTextColor(getColor(R.color.color_dc2828));
            tvFreePrice.setText(getContext().getString(R.string.goods_price_unit_minus, PriceFormatter.format(Math.abs(item.getLg_freeze_amount()))));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_trans_details_view;
    }

    public class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.iv)
        NetImageView niv;
        @BindView(R.id.name_tv)
        TextView tvName;
        @BindView(R.id.time_tv)
        TextView tvTime;
        @BindView(R.id.price_tv)
        TextView tvPrice;
        @BindView(R.id.freeze_price_tv)
        TextView tvFreePrice;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
