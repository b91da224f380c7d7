/*
 * Shows a market section as a row of tabs, one per product group, with a vertical goods list below
 * it for the selected group. The constructor styles the tab strip and builds the list once.
 * bindSpecial installs a new TabAdapter over the section's groups and a click listener that loads
 * the tapped group's goods into the list. It then selects the first tab and calls that listener
 * directly, so group 0 shows at once. When a group has no goods, the adapter's empty view fills
 * the list area.
 */
package com.welvozo.adapter.speical.market.holder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerOneAdapter;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.special.ProductTabGroupInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;

public class MarketTabProductHolder extends BaseSpecialHolder {

    @BindView(R.id.scroll_tab_view)
    ScrollIndicatorView tabView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GoodsVerOneAdapter adapter;

    public MarketTabProductHolder(View itemView) {
        super(itemView);
        tabView.setSplitAuto(true);

        int selectColor = ColorUtils.getColor(getContext(), R.color.common_tab_selected);
        int unSelectColor = ColorUtils.getColor(getContext(), R.color.common_tab_unselected);

        // The bar under the selected tab is a 2dp line in the selected color, and its width
        // follows the tab's title text. getTextView points it at the tv_title view inside each
        // custom tab layout, and falls back to the default lookup when the item view is not there
        // yet.
        tabView.setScrollBar(new TextWidthColorBar(getContext(), tabView, selectColor, DensityUtils2.dp2px(getContext(), 2f)) {
            @Override
            protected TextView getTextView(int itemPosition) {
                View itemView = tabView.getItemView(itemPosition);
                if (itemView != null) {
                    return itemView.findViewById(R.id.tv_title);
                }
                return super.getTextView(itemPosition);
            }
        });


        // Tab titles change between the selected and unselected colors as the selection moves. The
        // listener finds each title by the same tv_title id.
        tabView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.tv_title);
            }
        }.setColor(selectColor, unSelectColor));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // One column with 15dp spacing between the goods rows.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(1, DensityUtils2.dp2px(getContext(), 15f), true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new GoodsVerOneAdapter(getContext());
        // A white empty view, 200dp high, that the adapter shows when the selected group has no
        // goods.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getContext(), 200f)));
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // A new TabAdapter is made on each bind, so a recycled holder shows only this section's
        // groups.
        TabAdapter tabAdapter = new TabAdapter(info.getItem());
        tabView.setAdapter(tabAdapter);

        tabView.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Each tap replaces the list with that group's goods. The method returns false, so
                // the tap is not marked as handled here.
                adapter.setNewData(tabAdapter.getGoods(position));
                return false;
            }
        });
        // Moves to the first tab without animation. The new listener is then called by hand with a
        // null view, which fills the list with group 0's goods without a tap.
        tabView.setCurrentItem(0, false);
        tabView.getOnIndicatorItemClickListener().onItemClick(null, 0);
    }

    /**
     * Supplies one tab for each product group and the goods for each group. A null group list
     * counts as zero tabs.
     */
    class TabAdapter extends Indicator.IndicatorAdapter {
        private List<ProductTabGroupInfo> groups;

        TabAdapter(List<ProductTabGroupInfo> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups == null? 0 : groups.size();
        }

        /**
         * Never returns null. With no groups, or with a group whose list is null, it returns a new
         * empty list, and the goods list then shows its empty view.
         */
        public List<GoodInfo> getGoods(int position) {
            if (getCount() > 0) {
                if (groups.get(position).getList() != null) {
                    return groups.get(position).getList();
                }
            }
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the tab layout only when there is no recycled view to reuse. A reused view
            // is filled again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_market_product_tab, parent, false);
            }


            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            View line = convertView.findViewById(R.id.line);
            ProductTabGroupInfo tabGroupInfo = groups.get(position);
            textView.setText(tabGroupInfo.getGroup());

            // Only the last tab hides its divider. For example, with 3 groups, tabs 0 and 1 show
            // the line and tab 2 hides it.
            line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

            return convertView;
        }
    }
}
