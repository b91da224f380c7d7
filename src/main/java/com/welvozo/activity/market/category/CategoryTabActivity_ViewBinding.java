/*
 * Binds the activity's tab strip and view pager fields to views found by id in the given source.
 * Each view is required and type-checked, so a missing or mismatched view fails at bind time.
 * unbind clears both fields and may run only once.
 */
package com.welvozo.activity.market.category;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class CategoryTabActivity_ViewBinding implements Unbinder {
    private CategoryTabActivity target;

    public CategoryTabActivity_ViewBinding(CategoryTabActivity target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CategoryTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind hits the check
        // above and throws.
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
    }
}
