/*
 * Shows goods as images only. Each row loads the item's cover into a NetImageView and passes the
 * row's adapter position along with the image address.
 */
package com.welvozo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.goods.GoodInfo;

/**
 * 品牌图片 页面
 */
public class BrandImageAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {

    public BrandImageAdapter() {
        super(R.layout.item_adapter_brand_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {
        bindBrandImage(helper, item);
    }

    protected void bindBrandImage(BaseViewHolder helper, GoodInfo info) {
        NetImageView iv = helper.getView(R.id.tv_image_view);
        iv.loadImage(info.getCover(), helper.getAdapterPosition());
    }
}
