/*
 * Shows one market section as a two-column product grid, with an optional title bar on top and an
 * optional "more" link below. The constructor sets up the grid, its spacing, padding and adapter
 * once per holder. bindSpecial then runs on every bind to toggle the title, swap in the section's
 * products and wire the more link. onBindFilter adds a separate copy of the title to a
 * MarketResidentView at the item's position.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.bean.special.base.MarketItemMoreInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;
import com.welvozo.view.MarketResidentView;

import unnamed.BaseSpecialHolder;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;

public class MarketVerItemTwoHolder extends BaseSpecialHolder {

    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;

    private GoodsVerTwoAdapter adapter;

    public MarketVerItemTwoHolder(View itemView) {
        // The constructor uses recyclerView right after this call, so the view fields must already
        // be bound by the time super returns.
        super(itemView);

        itemView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        // The decoration's span count of 2 must match the GridLayoutManager above, with 7dp
        // between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils2.dp2px(getContext(), 7.0F), false));
        // Padding is 4dp left and right, none on top and 8dp at the bottom.
        recyclerView.setPadding(DensityUtils2.dp2px(getContext(), 4.0F), 0, DensityUtils2.dp2px(getContext(), 4.0F), DensityUtils2.dp2px(getContext(), 8.0F));
        adapter = new GoodsVerTwoAdapter(getContext());
        adapter.setEntrance(EntranceEnum.HOME_INDEX);
        recyclerView.setAdapter(adapter);

        //禁止 rv 滑动 获取焦点
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo item, int position) {
        // The cast assumes the list sits directly in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (item.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));
            titleView.setTvTitle(item.getTitle());
            // With a title shown the grid sits flush under it; without one, the 8dp top margin
            // keeps it off the section above.
            layoutParams.topMargin = 0;
        } else {
            titleView.setVisibility(View.GONE);
            layoutParams.topMargin = DensityUtils2.dp2px(getContext(), 8.0F);
        }
        // Replaces the adapter's list wholesale, so a reused holder never shows products left over
        // from an earlier section.
        adapter.setNewData(item.getItem());

        if (null == item.getMore()) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            final MarketItemMoreInfo moreInfo = item.getMore();
            moreView.setOnClickListener(v -> {
                if (null != moreInfo){
                    // The third argument is passed as null.
                    UISkipUtils.startMarketValueUI(getContext(),moreInfo.getLink(),null);
                }
            });
        }

    }

    @Override
    public void onBindFilter(MarketResidentView residentView, BaseSpecialInfo item, int position) {
        // A new title view is built on each call, styled like the inline one; 45 is passed to
        // addControl as is.
        if (item.isShowTitle()) {
            MarketItemTitleView titleView = new MarketItemTitleView(getContext());
            titleView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.common_bg));
            titleView.setTvTitle(item.getTitle());
            residentView.addControl(position, titleView, 45);
        }
    }
}
