/*
 * Binds the fragment's state controller, refresh layout, tab strip and pager fields to views found
 * by id in the given source. Each view is required and type-checked, so a layout that lacks one of
 * these ids or holds the wrong type fails at bind time. unbind nulls all four fields and releases
 * the target, and it may be called only once.
 */
package com.welvozo.activity.market.flashsale;

import android.view.View;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class FlashSaleTabFragment_ViewBinding implements Unbinder {
    private FlashSaleTabFragment target;

    public FlashSaleTabFragment_ViewBinding(FlashSaleTabFragment target, View source) {
        this.target = target;

        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mScrollTabView = Utils.findRequiredViewAsType(source, R.id.scroll_tab_view, "field 'mScrollTabView'", ScrollIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        FlashSaleTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.mXStateController = null;
        target.refreshLayout = null;
        target.mScrollTabView = null;
        target.mViewPager = null;
    }
}
