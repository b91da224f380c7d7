/*
 * Lists the brands of one group. Each row loads the brand cover into a NetImageView, with the
 * row's adapter position passed along, and shows the English name. ListBrandAdapter creates and
 * refills this adapter and handles its clicks.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.category.BrandZoneInfo;

import java.util.List;

public class ListBrandItemAdapter extends BaseQuickAdapter<BrandZoneInfo, ListBrandItemAdapter.ViewHolder> {

    public ListBrandItemAdapter(List<BrandZoneInfo> items) {
        super(R.layout.item_adapter_brand_item_view, items);
    }

    @Override
    protected void convert(ViewHolder helper, BrandZoneInfo item) {
        bindBrandItem(helper, item);
    }

    protected void bindBrandItem(ViewHolder viewHolder, BrandZoneInfo info) {
        // The adapter position is read at bind time and handed to the image loader with the cover
        // address.
        int opsition = viewHolder.getAdapterPosition();
        viewHolder.mImageView.loadImage(info.getCover(), opsition);
        viewHolder.tv.setText(info.getEnName());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.brand_image)
        NetImageView mImageView;
        @BindView(R.id.tv)
        TextView tv;
        /**
         * Bound by id but not changed during binding.
         */
        @BindView(R.id.line)
        View line;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
