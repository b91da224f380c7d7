/*
 * Shows refund and return records as swipeable tabs whose titles come from a string array
 * resource. Each tab page is a RefundReturnFragment built from the "DATA" extra and the tab
 * position. An underline bar sized to the title text and color transitions between the selected
 * and unselected title colors follow the pager.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.ColorUtils;
import unnamed.DensityUtils2;

public class RefundReturnActivity extends ToolbarActivity {
    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    IndicatorViewPager indicatorPager;
    RefundReturnActivity.TabPagerAdapter pagerAdapter;
    /**
     * The initial 0 is replaced in initView by the "DATA" extra, which defaults to 1.
     */
    int tabType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(getString(R.string.refunds_returns));

        tabType = getIntent().getIntExtra("DATA", 1);

        tabs.setSplitAuto(true);
        indicatorPager = new IndicatorViewPager(tabs, viewPager);
        pagerAdapter = new RefundReturnActivity.TabPagerAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);

        // 滚动条
        int waterColor = ColorUtils.getColor(context, R.color.common_tab_selected_03);
        // The underline thickness is 2dp converted to pixels.
        final int density = DensityUtils2.dp2px(context, 2f);
        tabs.setScrollBar(new TextWidthColorBar(context, tabs, waterColor, density) {
            @Override
            protected TextView getTextView(int index) {
                // When the tab view for the index does not exist yet, the base class lookup is
                // used.
                View v = tabs.getItemView(index);
                if (v != null) {
                    return (TextView) v.findViewById(R.id.tv_title);
                }
                return super.getTextView(index);
            }
        });

        // Title colors blend between the selected and unselected colors while the pager scrolls.
        tabs.setOnTransitionListener(new OnTransitionTextListener() {

            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv_title);
            }
        }.setColorId(context, R.color.common_tab_selected_03, R.color.common_tab_unselected_02));
    }

    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabTitles;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            tabTitles = getResources().getStringArray(R.array.refund_return_tab_array);
        }

        @Override
        public int getCount() {
            // With no title array there are no tabs.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given and only updates its title.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.order_tab_item_layout, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 asks for type 1 and every other position for type 2, each with the
            // activity's tabType.
            return RefundReturnFragment.newInstance(tabType, (position == 0 ? 1 : 2));
        }
    }
}
