/*
 * Turns a list of RefundReasonInfo items into popup rows that show the reason text and a selection
 * mark. The base adapter inflates the layout from getLayoutId and builds holders through
 * createViewHolder, and bindViewHolder then fills each row from its item.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.bean.order.refund.RefundReasonInfo;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;

public class ListPopuuRefundReasonAdapter extends BaseGoodsAdapter<ListPopuuRefundReasonAdapter.ViewHolder> {
    public ListPopuuRefundReasonAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        // Every element of the list must be a RefundReasonInfo, and any other type makes this cast
        // throw.
        RefundReasonInfo item = (RefundReasonInfo) getItem(position);

        holder.tv.setText(item.getReason_info());
        // The icon is set in both cases, so a reused row never shows the mark of the item it held
        // before.
        if (item.isChecked()){
            holder.iv.setImageResource(R.mipmap.select_icon);
        }else {
            holder.iv.setImageResource(R.mipmap.ic_select_normal_icon);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_item_adapter_refund_reason_view;
    }

    public class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.iv)
        ImageView iv;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
