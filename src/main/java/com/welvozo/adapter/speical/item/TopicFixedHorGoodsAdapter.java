/*
 * Shows BaseItemInfo entries as cover images in the item_special_topic_hor_view layout through
 * BaseQuickAdapter. Its convert callback forwards each row to bindItem. Tapping a row opens the
 * market page for that item's link.
 */
package com.welvozo.adapter.speical.item;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.special.base.BaseItemInfo;

public class TopicFixedHorGoodsAdapter extends BaseQuickAdapter<BaseItemInfo, BaseViewHolder> {

    public TopicFixedHorGoodsAdapter(final Context context) {
        super(R.layout.item_special_topic_hor_view);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null item from getItem ends the tap without navigating.
                BaseItemInfo info = TopicFixedHorGoodsAdapter.this.getItem(position);
                if (info != null) {
                    UISkipUtils.startMarketValueUI(context, info.getLink(), null);
                }
            }
        });
    }


    protected void bindItem(BaseViewHolder baseViewHolder, BaseItemInfo itemInfo) {
        NetImageView riv = (NetImageView) baseViewHolder.getView(R.id.riv);
        // The cover URL is loaded with the holder's current adapter position as the second
        // argument.
        riv.loadImage(itemInfo.getCover(), baseViewHolder.getAdapterPosition());
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseItemInfo item) {
        bindItem(helper, item);

    }
}
