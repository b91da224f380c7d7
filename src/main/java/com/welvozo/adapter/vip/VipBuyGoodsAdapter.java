/*
 * Shows each GoodInfo as just its cover image in the item_adapter_vip_buy_view row layout.
 */
package com.welvozo.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class VipBuyGoodsAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {
    public VipBuyGoodsAdapter(List<GoodInfo> data) {
        super(R.layout.item_adapter_vip_buy_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodInfo item) {
        // All row binding is routed through loadCover, so a subclass can override that one method.
        loadCover(holder, item);
    }

    protected void loadCover(BaseViewHolder holder, GoodInfo item) {
        NetImageView niv = holder.getView(R.id.niv);
        // The adapter position is passed along with the cover URL.
        niv.loadImage(item.getCover(), holder.getAdapterPosition());
    }
}
