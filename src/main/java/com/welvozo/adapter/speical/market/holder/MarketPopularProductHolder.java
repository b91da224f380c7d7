/*
 * Shows a popular-products section made of three parts: an optional left-aligned title, a cover
 * image, and a horizontal product row whose scrolling fades that image. The holder registers
 * itself as the row's alpha listener, so scroll changes reach onAlphaChanged, which sets the
 * image's alpha. bindSpecial loads the cover on each bind and fills the shared adapter. Popular
 * mode and the more entry are turned on only when the section has items.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.frame.library.widget.imgv.NetImageView;
import com.frame.library.widget.recycler.NestedRecyclerView;
import com.welvozo.R;
import com.welvozo.adapter.speical.item.ProductFixedHorGoodsAdapter;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.bean.special.base.MarketItemMoreInfo;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.SpanSpacingItemDecoration;

public class MarketPopularProductHolder extends BaseSpecialHolder implements NestedRecyclerView.OnScrollAlphaListener {
    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.iv_image)
    NetImageView ivBgs;
    @BindView(R.id.hor_recycler_view)
    NestedRecyclerView recyclerView;

    /**
     * Created once in the constructor and refilled on every bind.
     */
    ProductFixedHorGoodsAdapter adapter;

    public MarketPopularProductHolder(View view) {
        super(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 10));
        adapter = new ProductFixedHorGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedParent(false);
        recyclerView.setupScrollListener();
        recyclerView.setAlphaFix(true);
        recyclerView.setMoveCount(100);
        // This holder receives the alpha values the row reports while it scrolls.
        recyclerView.setOnScrollAlphaListener(this);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        if (info.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle(info.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        ivBgs.loadImage(info.getCover(), position);
        adapter.setItems(info.getItem());
        // With no items the adapter is cleared completely: popular mode off, no more entry and
        // null items. A recycled holder then shows none of the previous section's products.
        if (info.getItemCount() > 0) {
            adapter.setShowPopular(true);
            adapter.setMoreInfo(info.getMore());
            adapter.setItems(info.getItem());
        } else {
            adapter.setShowPopular(false);
            adapter.setMoreInfo((MarketItemMoreInfo) null);
            adapter.setItems(null);
        }
    }

    @Override
    public void onAlphaChanged(int position, float alpha) {
        // Only the cover image fades; the row and the title keep full opacity.
        ivBgs.setAlpha(alpha);
    }
}
