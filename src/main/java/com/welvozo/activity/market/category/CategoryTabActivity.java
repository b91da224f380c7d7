/*
 * Shows the children of one category as scrollable tabs over a pager, where each page is a goods
 * search fragment filtered by that child's id. initView reads the category and a start index from
 * the launching intent and builds the indicator and adapter. It selects the start tab only after
 * the adapter is set, so the index maps onto real pages. The search icon in the title bar reads
 * the current tab back from the same adapter and opens the goods search screen with that child's
 * id. The refresh and load-more hooks do nothing here.
 */
package com.welvozo.activity.market.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.activity.market.search.GoodsSearchFragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseSwipeRecyclerMoreActivity;
import com.welvozo.bean.category.CategoryInfo;
import com.welvozo.bean.category.CategoryItemInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorUtils;
import unnamed.DensityUtils2;

/**
 * 分类元素界面
 */
public class CategoryTabActivity extends BaseSwipeRecyclerMoreActivity {

    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the category's child list. The search click reads it back by the pager's current
     * index.
     */
    CategoryPagerAdapter pagerAdapter;
    IndicatorViewPager indicatorViewPager;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The category comes from the "DATA" extra. When it is missing, the title is blank and the
        // adapter gets an empty list, so no tabs are shown.
        CategoryInfo categoryInfo = getIntent().getParcelableExtra("DATA");
        // Start tab index comes from "DATA2" and defaults to 0, the first tab.
        int pos = getIntent().getIntExtra("DATA2", 0);

        titleBar.setIconRightResource(R.mipmap.icon_search_gray);
        titleBar.setCenterTitle(categoryInfo == null ? "" : categoryInfo.getSimpleName());

        indicatorViewPager = new IndicatorViewPager(tabs, viewPager);
        // A null category or null child list becomes an empty list, so getCount returns 0 instead
        // of the adapter holding null.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categoryInfo == null ? new ArrayList<>() : (categoryInfo.getChild() != null ? categoryInfo.getChild() : new ArrayList<>()));
        indicatorViewPager.setAdapter(pagerAdapter);
        // Jumps without animation. It must follow setAdapter, otherwise there are no pages for the
        // index to refer to.
        indicatorViewPager.setCurrentItem(pos, false);
        int selectedColor = ColorUtils.getColor(context, R.color.common_tab_selected_03);
        // The underline under the selected tab follows the text width, is 2dp high and uses the
        // selected tab color.
        tabs.setScrollBar(new TextWidthColorBar(context, tabs,
                selectedColor,
                DensityUtils2.dp2px(context, 2.0F)));
        // While swiping, tab text fades between the selected and unselected colors.
        tabs.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.common_tab_selected_03, R.color.common_tab_unselected_02));
    }

    @Override
    public void onRightIconClick() {
        int currentIndex = indicatorViewPager.getCurrentItem();
        CategoryItemInfo itemInfo = pagerAdapter.getItemInfo(currentIndex);
        // With no tabs, getItemInfo returns null and the search opens with an empty keyword.
        String keywords = itemInfo != null ? itemInfo.getId() : "";
        AnalyticsManger.getInstances().getMarket().searchBtnClick(EntranceEnum.SEARCH_CATEGORY_ITEM, "");
        UISkipUtils.startGoodsSearchActivity(this, keywords, null, null, null, EntranceEnum.CATEGORY);
    }

    /**
     * Tab i shows child i's name, and page i is a search fragment for child i's id.
     */
    class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<CategoryItemInfo> items;

        CategoryPagerAdapter(FragmentManager fragmentManager, List<CategoryItemInfo> items) {
            super(fragmentManager);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public CategoryItemInfo getItemInfo(int index) {
            // Returns null only when there are no items. Callers pass the pager's current index.
            if (getCount() > 0)
                return items.get(index);
            return null;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are reused. A TextView with full height and 10dp side padding is built
            // only when convertView is null, while the text and the 14sp size are set on every
            // call.
            if (convertView == null) {
                TextView tabView = new TextView(container.getContext());
                convertView = tabView;
                tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tabView.setPadding(DensityUtils2.dp2px(container.getContext(), 10.0F), 0, DensityUtils2.dp2px(container.getContext(), 10.0F), 0);
                tabView.setGravity(Gravity.CENTER_VERTICAL);
            }
            TextView textView = (TextView) convertView;
            textView.setText(items.get(position).getName());
            textView.setTextSize(14);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return GoodsSearchFragment.newInstance(items.get(position).getId(), null, null, null, EntranceEnum.CATEGORY);
        }
    }
}
