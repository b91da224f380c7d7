/*
 * Shows one market section as an optional title above a horizontally scrolling product row. The
 * constructor sets up the row's layout, spacing, padding and adapter once. bindSpecial then only
 * toggles the title and pushes the section's more entry and items into that same adapter.
 * Rebinding the holder to another section therefore replaces the row's content instead of building
 * new views.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.speical.item.ProductFixedHorGoodsAdapter;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.SpanSpacingItemDecoration;

public class MarketHorScrollHolder extends BaseSpecialHolder {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ProductFixedHorGoodsAdapter adapter;

    public MarketHorScrollHolder(View view) {
        // The bound view fields are used right after this call, so the row setup has to follow it.
        super(view);
        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Added once here, since adding it in bindSpecial would stack another decoration on every
        // bind.
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 10));
        // Sets a left inset only: 12dp converted to pixels for the screen density.
        recyclerView.setPadding(DensityUtils2.dp2px(getContext(), 12.0F), 0, 0, 0);
        adapter = new ProductFixedHorGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // With nested scrolling and focus turned off, this inner row doesn't take scrolling or
        // focus from the list that contains it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTvTitle(info.getTitle());
        } else {
            // GONE rather than INVISIBLE, so a hidden title takes no space.
            titleView.setVisibility(View.GONE);
        }

        // Both values come from the current info on every bind, so a recycled holder shows only
        // the current section.
        adapter.setMoreInfo(info.getMore());
        adapter.setItems(info.getItem());
    }
}
