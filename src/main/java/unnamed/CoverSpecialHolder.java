/*
 * Shows the first entry of a special item as a tappable cover image, and hides the row when there
 * is nothing to show.
 */
package unnamed;

import android.view.View;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.special.base.BaseItemInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;

public class CoverSpecialHolder extends BaseSpecialHolder {

    NetImageView coverView;

    public CoverSpecialHolder(View itemView) {
        super(itemView);
        // The row view itself must be a NetImageView.
        coverView = (NetImageView) itemView;
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo item, int position) {
        // Rows with no items or a null first entry are hidden with adjustViewBounds off; only a
        // present first entry makes the row visible and loads its cover.
        if (item != null && item.getItemCount() > 0) {

            final BaseItemInfo baseItem = (BaseItemInfo) item.getItem().get(0);
            if (baseItem == null) {
                itemView.setVisibility(View.GONE);
                coverView.setAdjustViewBounds(false);
                return;
            }
            String cover = baseItem.getCover();
            itemView.setVisibility(View.VISIBLE);
            coverView.setAdjustViewBounds(true);
            coverView.loadImage(cover, position);
            // Tapping passes the entry's link and name to startMarketValueUI.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(baseItem != null){
                        UISkipUtils.startMarketValueUI(getContext(), baseItem.getLink(), baseItem.getName());
                    }
                }
            });
        } else {
            coverView.setAdjustViewBounds(false);
            itemView.setVisibility(View.GONE);
        }
    }
}
