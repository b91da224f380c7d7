/*
 * Hosts the VIP sign-up screen: it shows VipBecomeFragment in root_layout with the entrance read
 * from the "entrance" intent extra, and on back it records a close event and finishes.
 */
package com.welvozo.activity.vips;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvozo.R;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseLoadActivity;

public class VipBecomeActivity extends BaseLoadActivity {
    private EntranceEnum entrance = EntranceEnum.OTHER;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(getString(R.string.layuva_vip));

        String entrance_str = getIntent().getStringExtra("entrance");
        // A missing or empty extra keeps the default OTHER, so the fragment and the analytics
        // calls always get a non-null entrance.
        if (!TextUtils.isEmpty(entrance_str)) entrance = EntranceEnum.getEntrance(entrance_str);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.root_layout, VipBecomeFragment.newInstance(entrance), VipBecomeFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackClick() {
        // The close event is logged with CloseTypeEnum.BACK before finish, so it is recorded even
        // though the activity then ends.
        AnalyticsManger.getInstances().getBecomeVIP().vipMainClose(entrance, CloseTypeEnum.BACK);
        finish();
    }

    @Override
    protected boolean showBackIcon() {
        return true;
    }
}
