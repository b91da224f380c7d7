/*
 * Shows a market section as an optional title above a horizontally scrolling row of goods. The
 * constructor sets up the row once for the holder's life. bindSpecial only switches the title and
 * swaps in the section's items, so a recycled holder reuses the same adapter.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;

import com.welvozo.adapter.speical.item.TopicFixedHorGoodsAdapter;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.SpanSpacingItemDecoration;

public class MarketSpecialHorHolder extends BaseSpecialHolder {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TopicFixedHorGoodsAdapter adapter;

    public MarketSpecialHorHolder(View itemView) {
        super(itemView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pads 12dp at the start and 6dp at the bottom, converted to pixels for the screen
        // density. There is no top or end padding.
        recyclerView.setPadding(DensityUtils2.dp2px(getContext(), 12f), 0, 0, DensityUtils2.dp2px(getContext(), 6f));
        // The spacing decoration is added once here; adding it on every bind would stack its
        // offsets.
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 10));
        adapter = new TopicFixedHorGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // The title is shown only when the section asks for it. Otherwise it is GONE and takes no
        // space.
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle(info.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // setNewData replaces the previous section's goods when the holder is recycled.
        adapter.setNewData(info.getItem());
    }
}
