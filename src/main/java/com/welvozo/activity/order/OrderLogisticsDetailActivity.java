/*
 * Screen for a single logistics record: it sets the title and puts a LogisticsDetailFragment into
 * root_layout, passing the intent's extras unchanged as the fragment's arguments.
 */
package com.welvozo.activity.order;

import android.os.Bundle;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.LogisticsDetailFragment;

public class OrderLogisticsDetailActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.logistics_details);
        LogisticsDetailFragment fragment = new LogisticsDetailFragment();
        // Passing the extras through keeps the "DATA" item that OrderLogisticsListActivity puts
        // into the intent.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.root_layout, fragment,
                        LogisticsDetailFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
