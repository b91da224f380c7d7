/*
 * Hosts the coupon-browsing screen: a title bar over a tab strip and a ViewPager, where each tab
 * shows one CouponListFragment in browsing mode. initView links the strip and the pager through
 * IndicatorViewPager. It then styles the strip with an underline sized to the tab text and a title
 * color that shifts as pages scroll. CouponTabAdapter supplies both the tab views and the pages,
 * and the tab count comes from a string array.
 */
package com.welvozo.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.ColorUtils;
import unnamed.DensityUtils2;

public class CouponsActivity extends ToolbarActivity {

    IndicatorViewPager indicatorPager;
    CouponTabAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    FixedIndicatorView tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.coupons_title);
        // 设置ViewPager
        indicatorPager = new IndicatorViewPager(tabs, viewPager);
        pagerAdapter = new CouponTabAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);
        int selectedColor = ColorUtils.getColor(context, R.color.common_tab_selected_03);
        // The underline is 2 dp tall, uses the selected tab color, and takes its width from each
        // tab's text.
        tabs.setScrollBar(new TextWidthColorBar(context, tabs, selectedColor, DensityUtils2.dp2px(context, 2.0F)) {
            @Override
            protected TextView getTextView(int tabItemIndex) {
                // Each tab keeps its title in tv_title, so the bar measures that TextView; when
                // the tab view does not exist yet, the base lookup is used.
                View item = tabs.getItemView(tabItemIndex);
                if (item != null) {
                    return (TextView) item.findViewById(R.id.tv_title);
                }
                return super.getTextView(tabItemIndex);
            }
        });
        // While paging, the title colors move between the selected and unselected colors.
        tabs.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv_title);
            }
        }.setColorId(context, R.color.common_tab_selected_03, R.color.common_tab_unselected_02));
    }

    /**
     * It is an inner class so its field initializer can read the activity's resources; it is
     * created inside initView, after the activity has its context.
     */
    class CouponTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The tab count follows this array, and each tab index becomes the fragment's
         * couponStatus. Titles must stay in the order that CouponListFragment.onRefresh maps.
         */
        private String[] tabTitles = getResources().getStringArray(R.array.coupon_tab_array);

        public CouponTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // A missing array gives zero tabs rather than an error.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are reused when the strip passes one back; only the title text and a size
            // of 14 sp are set on each.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.view_category_tab, container, false);
            }
            TextView titleTv = (TextView) convertView.findViewById(R.id.tv_title);
            titleTv.setText(tabTitles[position]);
            titleTv.setTextSize(14);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page uses browsing mode with its tab index as couponStatus and no scope or
            // activity id, so tab 1, for example, asks for status 2 when it loads.
            return CouponListFragment.newInstance(0, position, null, null);
        }
    }
}
