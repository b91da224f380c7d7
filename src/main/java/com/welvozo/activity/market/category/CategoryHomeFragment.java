/*
 * Top-level screen with two tabs, Category and Brand Zone, above a ViewPager, plus a search bar.
 * initView joins the FixedIndicatorView tabs to the ViewPager through IndicatorViewPager and
 * TabPagerAdapter. The adapter builds each tab view and creates CategoryListFragment for position
 * 0 and BrandZoneFragment for any other position. The selected tab gets a bold, coloured title and
 * a bar under it. The search hint is refreshed on each onVisible and onLazyLoad and shows the
 * store name when one is set; tapping the search area opens keyword search.
 */
package com.welvozo.activity.market.category;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.widget.fonts.FontTextView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;

import unnamed.BaseFragment;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;

public class CategoryHomeFragment
        extends BaseFragment {

    IndicatorViewPager indicatorPager;
    TabPagerAdapter pagerAdapter;
    @BindView(R.id.tab_layout)
    FixedIndicatorView tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_search_tips)
    FontTextView mTvSearchTips;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        indicatorPager = new IndicatorViewPager(tabs, viewPager);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count (2), so both pages stay alive and are not
        // recreated while the user swipes.
        indicatorPager.setPageOffscreenLimit(pagerAdapter.getCount());
        int selectColor = ColorUtils.getColor(context, R.color.common_tab_selected);
        // The bar uses the selected-tab colour and a height of 2dp converted to pixels, and it is
        // sized against the TextView returned below.
        tabs.setScrollBar(new TextWidthColorBar(context, tabs, selectColor,
                DensityUtils2.dp2px(context, 2.0F)) {
            @Override
            protected TextView getTextView(int tabIndex) {
                View tabItemView = tabs.getItemView(tabIndex);
                if (tabItemView != null) {
                    return (TextView) tabItemView.findViewById(R.id.tv_title);
                }
                return super.getTextView(tabIndex);
            }
        });
        tabs.setOnTransitionListener(
                new OnTransitionTextListener() {

                    @Override
                    public TextView getTextView(View tabItemView, int controllerIndex) {
                        TextView textView = (TextView) tabItemView.findViewById(R.id.tv_title);
                        // the selected tab is shown in bold
                        if (controllerIndex == tabs.getCurrentItem()) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        return textView;
                    }

                }
                        .setColorId(context, R.color.common_tab_selected, R.color.common_tab_unselected_02));

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        updateSearchTips();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        updateSearchTips();
    }

    /**
     * Defaults to the mall search hint and uses the store name instead when it is non-empty; an
     * empty or null name keeps the default.
     */
    private void updateSearchTips() {
        String Tips = getString(R.string.search_tips_for_mall);
        String storeName = UserUtils.getInstances().getStoreName();
        if (!TextUtils.isEmpty(storeName)) {
            Tips = storeName;
        }
        mTvSearchTips.setText(Tips);
    }

    /**
     * Supplies the tab views and page fragments; its count comes from tabTitles.
     */
    class TabPagerAdapter
            extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The array order sets the tab order, and its length is the page count used for both the
         * tabs and the offscreen limit.
         */
        private final int[] tabTitles = {R.string.main_home_category, R.string.main_home_brand_zone};

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int tabIndex, View view, ViewGroup container) {
            if (view == null) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_category_tab, container, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            View line = view.findViewById(R.id.line);
            textView.setText(container.getContext().getString(tabTitles[tabIndex]));
            line.setVisibility(tabIndex == getCount() - 1 ? View.GONE : View.VISIBLE);
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (position == 0) {
                return CategoryListFragment.newInstance();
            } else {
                return BrandZoneFragment.newInstance();
            }
        }
    }

    /**
     * Bound to ll_search by the generated binding; it opens the hot-keyword search screen.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        UISkipUtils.startSearchHotKeywordActivity(getActivity());
    }
}
