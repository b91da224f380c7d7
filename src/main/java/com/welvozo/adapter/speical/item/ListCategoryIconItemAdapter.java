/*
 * Lists category entries as an icon plus a name, using the item_special_category_view layout, and
 * on tap opens the market page for the entry's link. Both bind entry points cast the holder to
 * ViewHolder and go through bindItem. bindItem runs the base adapter's binding first, then sets
 * the icon and name from the BaseItemInfo at that position.
 */
package com.welvozo.adapter.speical.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.special.base.BaseItemInfo;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;

public class ListCategoryIconItemAdapter extends BaseGoodsAdapter<BaseViewHolder2> {

   /**
    * Its two fields are filled by the generated ViewBinding class from the civ and name_tv ids.
    */
   public class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.civ)
        NetImageView civ;
        @BindView(R.id.name_tv)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ListCategoryIconItemAdapter(final Context context) {
        super(context);
        // The tap handler fetches the item by position and passes its link, with a null third
        // argument, to startMarketValueUI.
        setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                BaseItemInfo itemInfo = getItem(position);
                UISkipUtils.startMarketValueUI(context, itemInfo.getLink(), null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_special_category_view;
    }

    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder vh, int position) {
        super.bindViewHolder(vh, position);
        BaseItemInfo itemInfo = getItem(position);
        // The scale type is set on every bind, so a recycled icon view is reset before the new
        // image loads. CENTER draws the image at its own size, centred, without scaling.
        vh.civ.setScaleType(ImageView.ScaleType.CENTER);
        vh.civ.loadImage(itemInfo.getCover(), position);
        vh.tvName.setText(itemInfo.getName());
    }


    @Override
    public void bindViewHolder(BaseViewHolder2 viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }
}
