/*
 * Shows a market section as up to three cover images, each of which opens its item's link when
 * tapped, with an optional title above them. bindSpecial first hides the image row and all three
 * images. It then shows one image for each of the first three items, so a recycled holder never
 * keeps covers from an earlier section. Items after the third are not shown.
 */
package com.welvozo.adapter.speical.market.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvozo.R;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.special.base.BaseItemInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemTitleView;

import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;

public class MarketSpecialVerMoreHolder extends BaseSpecialHolder {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.riv_one)
    NetImageView riv_one;
    @BindView(R.id.riv_two)
    NetImageView rivTwo;
    @BindView(R.id.riv_three)
    NetImageView rivThree;
    @BindView(R.id.one_plus_ll)
    LinearLayout one_plus_ll;

    public MarketSpecialVerMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // The row's top margin depends on the title: 0 when the title is shown and 8dp when it is
        // hidden. The cast requires the row's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) one_plus_ll.getLayoutParams();
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle(info.getTitle());
            linearLayoutParams.topMargin = 0;
        } else {
            titleView.setVisibility(View.GONE);
            linearLayoutParams.topMargin = DensityUtils2.dp2px(getContext(), 8f);
        }
        List<BaseItemInfo> items = info == null ? null : info.getItem();
        // Everything is reset to GONE first, so an empty or null item list leaves the whole row
        // hidden.
        one_plus_ll.setVisibility(View.GONE);
        riv_one.setVisibility(View.GONE);
        rivTwo.setVisibility(View.GONE);
        rivThree.setVisibility(View.GONE);

        // Example: with 2 items, the row and the first two images are shown and the third stays
        // GONE.
        if (items != null && items.size() > 0) {
            one_plus_ll.setVisibility(View.VISIBLE);
            riv_one.setVisibility(View.VISIBLE);
            // Declared final so the click listener can capture it. Each bind sets a new listener,
            // which replaces the one from the earlier bind.
            final BaseItemInfo item = items.get(0);
            riv_one.loadImage(item.getCover(), 0);
            riv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItemLink(item);
                }
            });
            // The second and third images depend only on the item count, and each is filled the
            // same way as the first.
            if (items.size() > 1) {
                rivTwo.setVisibility(View.VISIBLE);
                final BaseItemInfo item1 = items.get(1);
                rivTwo.loadImage(item1.getCover(), 1);
                rivTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItemLink(item1);
                    }
                });
            }
            if (items.size() > 2) {
                rivThree.setVisibility(View.VISIBLE);
                final BaseItemInfo item2 = items.get(2);
                rivThree.loadImage(item2.getCover(), 2);
                rivThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItemLink(item2);
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null item. Otherwise it opens the item's link with no extra argument.
     */
    private void openItemLink(BaseItemInfo item) {
        if (item != null) {
            UISkipUtils.startMarketValueUI(getContext(), item.getLink(), null);
        }
    }
}
