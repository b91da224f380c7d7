/*
 * Shows a product's body images, one per row, from a list of image address strings.
 */
package com.welvozo.adapter.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import java.util.List;

public class GoodsBodyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsBodyAdapter(List data) {
        super(R.layout.good_body_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        a(helper, item);
    }

    protected void a(BaseViewHolder holder, String item) {
        NetImageView imageView = (NetImageView) holder.getView(R.id.iv_image);
        // The row's adapter position is passed to loadImage alongside the address.
        imageView.loadImage(item, holder.getAdapterPosition());
    }
}
