/*
 * Shows a market section as an optional title, a horizontally scrolling goods list and an optional
 * more link. The constructor sets up the list once. bindSpecial sets the title and the list's
 * margin, replaces the goods, and shows the more view only when the section has more info. Tapping
 * the more view opens that link.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvozo.R;

import com.welvozo.adapter.goods.GoodsVerOneAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.bean.special.base.MarketItemMoreInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;

public class MarketVerItemOneHolder extends BaseSpecialHolder {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;
    private GoodsVerOneAdapter adapter;

    public MarketVerItemOneHolder(View itemView) {
        super(itemView);
        // The list scrolls horizontally and is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds 15dp spacing between goods. It is added once here so the offsets do not pile up on
        // rebinds.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtils2.dp2px(getContext(), 15f), false));
        adapter = new GoodsVerOneAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // The top margin is 0 below a shown title and 8dp when there is no title. The cast
        // requires the list's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            // Uses setTvTitle, where the other section holders use setLeftTitle.
            titleView.setTvTitle(info.getTitle());
            linearLayoutParams.topMargin = 0;
        } else {
            titleView.setVisibility(View.GONE);
            linearLayoutParams.topMargin = DensityUtils2.dp2px(getContext(), 8f);
        }
        adapter.setNewData(info.getItem());
        // Both branches set the visibility, so a recycled holder never keeps the earlier section's
        // more view.
        if (info.getMore() == null) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            // Captured once per bind. Each bind sets a new click listener, which replaces the
            // earlier one.
            MarketItemMoreInfo more = info.getMore();
            moreView.setOnClickListener(v -> {
                if (more != null) {
                    UISkipUtils.startMarketValueUI(getContext(), more.getLink(), null);
                }
            });
        }
    }
}
