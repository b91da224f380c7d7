/*
 * Turns a list of BankTypeInfo items into popup rows, each showing one account type name. The base
 * adapter inflates the layout named by getLayoutId and wraps it through createViewHolder.
 * bindViewHolder then fills in the text and swaps the colours so that the checked item stands out.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.bean.personal.balance.BankTypeInfo;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ColorUtils;

public class ListPopupAccountTypeAdapter extends BaseGoodsAdapter<ListPopupAccountTypeAdapter.ViewHolder> {
    public ListPopupAccountTypeAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        // Every element of the list given to the constructor must be a BankTypeInfo, or this cast
        // throws ClassCastException.
        BankTypeInfo item = (BankTypeInfo) getItem(position);
        holder.tv.setText(item.getAccount_type());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's colours. A checked item shows white text on the blue fill, and an
        // unchecked item shows the reverse.
        if (item.isChecked()) {
            holder.tv.setBackgroundResource(R.color.color_339dff);
            holder.tv.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
        }else {
            holder.tv.setBackgroundResource(R.color.white);
            holder.tv.setTextColor(ColorUtils.getColor(getContext(), R.color.color_339dff));

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_popup_account_type_view;
    }

    public class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
