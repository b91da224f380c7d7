/*
 * Lists VipEarnItemInfo rows in a RecyclerView, each row showing an icon loaded from the item's
 * cover and its description.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.vip.VipEarnItemInfo;

public class VipEarnTipAdapter extends BaseRecyclerAdapter {


    public VipEarnTipAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same row layout and holder, whatever viewType is.
        return new EarnItemHolder(inflater.inflate(R.layout.list_layuva_vip_tip_item_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Items are cast to VipEarnItemInfo, so the adapter's data must hold only that type.
        final VipEarnItemInfo item = (VipEarnItemInfo) getItem(position);
        if(holder instanceof EarnItemHolder){
            ((EarnItemHolder) holder).bindData(item, position, context);
        }

    }

    class EarnItemHolder extends BaseRecyclerAdapter.BaseViewHolder<VipEarnItemInfo> {
        private NetImageView   icon;
        private TextView       descriptionView;

        EarnItemHolder(View itemView) {
            super(itemView);

            // The row layout must contain the iv_point and tv_description views.
            icon = (NetImageView) itemView.findViewById(R.id.iv_point);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        }


        public void bindData(VipEarnItemInfo item, int position, Context context) {
            // A null item leaves the recycled row showing its previous icon and text.
            if (item == null) return;

            icon.loadImage(item.getCover());
            descriptionView.setText(item.getDescription());
        }
    }
}
