/*
 * Fills three view fields of the fragment and sends clicks on the search container to
 * onViewClicked. unbind clears the fields, detaches the listener and may run only once.
 */
package com.welvozo.activity.market.category;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.frame.library.widget.fonts.FontTextView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryHomeFragment_ViewBinding implements Unbinder {
    private CategoryHomeFragment target;

    private View searchView;

    public CategoryHomeFragment_ViewBinding(final CategoryHomeFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", FixedIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mTvSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", FontTextView.class);
        // This view is looked up only to receive clicks; the text names the method in the error
        // raised when the id is missing.
        searchView = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        // DebouncingOnClickListener swallows rapid repeat taps, so one quick double tap opens
        // search only once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryHomeFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
        target.mTvSearchTips = null;

        // Removing the listener drops its reference to the fragment, so the view no longer reaches
        // it.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
