/*
 * Shows a special's items as a grid of category icons, with an optional title, inside a scrolling
 * parent. The constructor sets up a five-column grid, its spacing and the icon adapter.
 * bindSpecial then fits the column count to the item count, swaps the spacing decoration to match
 * and hands the items to the adapter.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.speical.item.ListCategoryIconItemAdapter;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;

public class MarketCategoryIconHolder extends BaseSpecialHolder {

    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;
    private ListCategoryIconItemAdapter adapter;

    public MarketCategoryIconHolder(View view) {
        super(view);
        // The more link is never shown for this section.
        moreView.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        final GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(5, DensityUtils2.dp2px(getContext(), 15.0F), true);
        recyclerView.addItemDecoration(itemDecoration);
        // Nested scrolling and focus are off so the grid scrolls with its parent and does not take
        // focus when laid out.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new ListCategoryIconItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle(info.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        int spanCount = info.getItemCount();
        // The column count is the item count when it is 1 to 4, otherwise 5: 3 items give 3
        // columns, while 0, a negative count or 7 items give 5.
        if (spanCount <= 0 || spanCount >= 5) {
            spanCount = 5;
        }

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Only the decoration at index 0 is removed, which is the one this holder adds. Rebinding
        // therefore keeps a single spacing decoration whose column count matches the layout,
        // instead of stacking them.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        final GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, DensityUtils2.dp2px(getContext(), 15.0F), true);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setItems(info.getItem());
    }
}
