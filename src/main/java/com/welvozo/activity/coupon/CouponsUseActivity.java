/*
 * Hosts the coupon-choosing screen, built like the browsing screen but with its own tab titles,
 * and with each tab showing CouponListFragment in selection mode. The two string extras from the
 * starting intent are passed to every page as the fragment's goodsScope and activityId. They
 * therefore shape the list request and decide which coupon starts preselected, and the chosen
 * coupon leaves through the fragment's event.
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

public class CouponsUseActivity extends ToolbarActivity {

    @BindView(R.id.tab_layout)
    FixedIndicatorView mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    IndicatorViewPager indicatorPager;
    CouponUseTabAdapter pagerAdapter;
    private String sourceId;
    private String sourceKey;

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
        // These are read before the adapter is attached, since pages are built from the fields
        // whenever the pager asks for one; a missing extra leaves null.
        sourceId = getIntent().getStringExtra("DATA");
        sourceKey = getIntent().getStringExtra("DATA2");
        //设置ViewPager
        indicatorPager = new IndicatorViewPager(mTabLayout, mViewPager);
        pagerAdapter = new CouponUseTabAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);
        int selectedColor = ColorUtils.getColor(context, R.color.common_tab_selected_03);
        // The underline is 2 dp tall in the selected color and as wide as each tab's text.
        mTabLayout.setScrollBar(new TextWidthColorBar(context, mTabLayout, selectedColor, DensityUtils2.dp2px(context, 2.0F)) {
            @Override
            protected TextView getTextView(int tabItemIndex) {
                // The underline measures the tv_title text; when the tab view does not exist yet,
                // the base lookup is used.
                View item = mTabLayout.getItemView(tabItemIndex);
                if (item != null) {
                    return (TextView) item.findViewById(R.id.tv_title);
                }
                return super.getTextView(tabItemIndex);
            }
        });
        // While paging, the title colors move between the selected and unselected colors.
        mTabLayout.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv_title);
            }
        }.setColorId(context, R.color.common_tab_selected_03, R.color.common_tab_unselected_02));
    }

    class CouponUseTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The tab count and titles come from this array, and each index becomes the page's
         * couponStatus: index 0 lists available coupons and index 1 lists unavailable ones.
         */
        private String[] tabTitles = getResources().getStringArray(R.array.coupon_use_tab_array);

        public CouponUseTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // A missing array gives zero tabs rather than an error.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view passed back by the strip is reused; only its title text and a size of 14
            // sp are set.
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
            // Selection mode: the index becomes couponStatus, sourceId becomes goodsScope, and
            // sourceKey becomes activityId.
            return CouponListFragment.newInstance(1, position, sourceId, sourceKey);
        }
    }
}
