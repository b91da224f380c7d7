/*
 * Hosts a non-search MarketSpecialFragment for the special id passed as the "DATA" extra, and sets
 * the toolbar's center title from the message the fragment reports.
 */
package com.welvozo.activity.market;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.MarketLayoutCallback;

public class MarketTopicsActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        String specialId = getIntent().getStringExtra("DATA"); // specialId
        MarketSpecialFragment fragment=MarketSpecialFragment.newInstance(specialId,false);
        fragment.setTitleCallback(new MarketLayoutCallback() {
            @Override
            public RecyclerView.OnScrollListener getLayoutManager() {
                // Returning null means the fragment attaches no extra scroll listener.
                return null;
            }

            @Override
            public void onKeywordChanged(String title) {
                // A null or empty title falls back to the generic special title.
                titleBar.setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.special_title) : title);
            }
        });
        // Replaces the content of root_layout and tags the fragment with its class's simple name.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment, MarketSpecialFragment.class.getSimpleName()).commitAllowingStateLoss();

    }

}
