/*
 * Turns a list of WithdrawDetailsInfo records into withdrawal-history rows that show the time, the
 * amount and the payment state text. The base adapter inflates the layout from getLayoutId and
 * builds holders through createViewHolder. bindViewHolder then copies the three values straight
 * into the views.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DateFormatter;

public class ListWithdrawHistoryAdapter extends BaseGoodsAdapter<ListWithdrawHistoryAdapter.ViewHolder> {

    public ListWithdrawHistoryAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        // A list element of any other type makes this cast throw ClassCastException.
        WithdrawDetailsInfo item = (WithdrawDetailsInfo) getItem(position);
        holder.tvTime.setText(DateFormatter.formatDateTime(item.getPdc_add_timestamp()));
        // The amount goes straight into the price_format resource and not through PriceFormatter,
        // so its display depends only on that format string.
        holder.tvPrice.setText(getString(R.string.price_format, item.getPdc_amount()));
        holder.tvName.setText(item.getPdc_payment_state_str());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_withdraw_history_view;
    }

    public class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.time_tv)
        TextView tvTime;
        @BindView(R.id.price_tv)
        TextView tvPrice;
        @BindView(R.id.name_tv)
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
