/*
 * Shows a market section as a vertical list with an optional title above it. The constructor hides
 * the more view and sets up the list and its adapter once. bindSpecial switches the title, adjusts
 * the list's top margin and replaces the adapter's items.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvozo.R;

import com.welvozo.adapter.speical.item.ListMarketSpecialVerOneAdapter;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;

public class MarketSpecialVerOneHolder extends BaseSpecialHolder {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;
    private ListMarketSpecialVerOneAdapter adapter;

    public MarketSpecialVerOneHolder(View itemView) {
        super(itemView);
        // The more view is hidden once here, and no bind shows it again.
        moreView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling and focus are off, so the list scrolls as part of the outer list and
        // does not take focus when it is filled.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new ListMarketSpecialVerOneAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // The cast requires the list's parent to be a LinearLayout. The top margin is 0 below a
        // shown title and 8dp when there is no title.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle(info.getTitle());
            linearLayoutParams.topMargin = 0;
        } else {
            titleView.setVisibility(View.GONE);
            linearLayoutParams.topMargin = DensityUtils2.dp2px(getContext(), 8f);
        }
        // Replaces the previous section's items when the holder is recycled.
        adapter.setNewData(info.getItem());
    }
}
