/*
 * Shows the user's orders as swipeable tabs, one OrderListFragment per title in myorder_tab_array,
 * with a search icon in the title bar. The starting tab and a flag to show the rating dialog at
 * launch are restored only from savedInstanceState, so a fresh launch opens tab 0 with no dialog.
 * The rating dialog can also open later, when an event of type 284 arrives on the event bus. The
 * tab strip's underline and text colours follow the selected tab through the transition listener.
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
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.VersionUpdateEvent;

/**
 * 我的订单
 */

public class OrderListActivity extends ToolbarActivity
{
    /**
     * Index of the tab selected at launch; it stays 0 unless the saved state carries another
     * value.
     */
    private int orderType = 0;

    /**
     * Filled by OrderListActivity_ViewBinding; initView dereferences both fields, so binding must
     * finish before it runs.
     */
    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    IndicatorViewPager indicatorPager;
    private boolean showRatingOnStart = false;


    @Override
    protected boolean useEventBus()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_order_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Missing keys fall back to 0 and false, so a saved state without them behaves like a
            // fresh launch.
            orderType = savedInstanceState.getInt("order_type_key");
            showRatingOnStart = savedInstanceState.getBoolean("DATA");
        }
    }

    @Override
    public void onMessageEvent(VersionUpdateEvent event)
    {
        super.onMessageEvent(event);
        if (event != null)
        {
            // event type that asks for the rating dialog
            if (event.type == 284)
            {
                showRatingDialog();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        titleBar.setCenterTitle(R.string.myorder);
        titleBar.setIconRightResource(R.mipmap.icon_search_gray);
        indicatorPager = new IndicatorViewPager(tabs, viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(adapter);
        // Passing false selects the starting tab without a page-scroll animation.
        indicatorPager.setCurrentItem(orderType, false);
        int selectColor = ColorUtils.getColor(context, (R.color.common_tab_selected_03));
        // The bar's width follows the tab's title text, so getTextView must return the tv_title
        // inside the custom tab layout rather than the item view itself.
        tabs.setScrollBar(new TextWidthColorBar(context, tabs, selectColor, DensityUtils2.dp2px(context, 2.0F)) {

            @Override
            protected TextView getTextView(int position) {
                View v = tabs.getItemView(position);
                if (v != null) {
                    return (TextView) v.findViewById(R.id.tv_title);
                }
                // Falls back to the library's own lookup when the tab view at that position is not
                // available.
                return super.getTextView(position);
            }
        });
        // setColorId returns the listener itself, so the selected and unselected colours are set
        // inline before it is registered.
        tabs.setOnTransitionListener(new OnTransitionTextListener()
        {
            @Override
            public TextView getTextView(View tabItemView, int position)
            {
                return (TextView) tabItemView.findViewById(R.id.tv_title);
            }
        }.setColorId(context, R.color.common_tab_selected_03, R.color.common_tab_unselected_02));
        // Runs after the pager is set up, so the dialog appears over the restored tab.
        if(showRatingOnStart)
        {
            showRatingDialog();
        }
    }

    @Override
    public void onRightIconClick()
    {
        UISkipUtils.startOrderSearchActivityActivity(this);
    }

    private void showRatingDialog()
    {
        UISkipUtils.showRatingDialog(this, getSupportFragmentManager(), EntranceEnum.ORDER_LIST);
    }

    class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter
    {
        /**
         * Loaded when the adapter is built, so tab count and titles follow the string array: for
         * example, five titles give five tabs and five fragments.
         */
        private String[] tabTitles = getResources().getStringArray(R.array.myorder_tab_array);

        TabPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }


        @Override
        public int getCount()
        {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container)
        {
            // Recycled tab views are reused; only the title text is updated for the new position.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.order_tab_item_layout, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position)
        {
            // The page index doubles as the order-list type passed to the fragment, so the order
            // of titles in the array must match the types the fragment expects.
            return OrderListFragment.newInstance(position);
        }
    }
}
