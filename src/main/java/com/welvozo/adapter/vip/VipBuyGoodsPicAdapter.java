/*
 * Shows a list of image URLs, one NetImageView per row.
 */
package com.welvozo.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

public class VipBuyGoodsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts with no data; the URL list has to be supplied through the base adapter later.
     */
    public VipBuyGoodsPicAdapter() {
        super(R.layout.item_adapter_vip_buy_details_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        loadPic(helper, item);
    }

    protected void loadPic(BaseViewHolder holder, String pic) {
        NetImageView niv = holder.getView(R.id.niv);
        // The row's adapter position is passed to the image loader along with the URL.
        niv.loadImage(pic, holder.getAdapterPosition());
    }
}
