/*
 * Shows MarketTabInfo titles in a popup list and highlights one of them. selectedPosition holds
 * the highlighted row, and each bind compares it with the holder's adapter position.
 * setSelectedPosition changes the value and redraws every row.
 */
package com.welvozo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.market.MarketTabInfo;

public class PopupListCategoryAdapter extends BaseQuickAdapter<MarketTabInfo, BaseViewHolder> {

    /**
     * It starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PopupListCategoryAdapter() {
        super(R.layout.popup_item_adapter_category_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketTabInfo item) {
        bindTitle(helper, item);
    }

    protected void bindTitle(BaseViewHolder holder, MarketTabInfo item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // The selected flag is set in both branches, so a recycled row does not keep its old
        // highlight.
        if (selectedPosition == holder.getAdapterPosition()) {
            tvTitle.setSelected(true);
        } else {
            tvTitle.setSelected(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds every visible row, which also removes the highlight from the row
        // that was selected before.
        notifyDataSetChanged();
    }
}
