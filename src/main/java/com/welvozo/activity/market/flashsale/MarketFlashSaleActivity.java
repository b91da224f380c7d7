/*
 * Hosts one FlashSaleTabFragment in the root layout under the flash-sale title, passing on the
 * "saleId" intent extra so the matching session tab is selected when present.
 */
package com.welvozo.activity.market.flashsale;

import android.os.Bundle;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

public class MarketFlashSaleActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String saleId = getIntent().getStringExtra("saleId");
        titleBar.setCenterTitle(R.string.flash_sale);
        // commitAllowingStateLoss lets the add go through even when the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.root_layout, FlashSaleTabFragment.newInstance(saleId), FlashSaleTabFragment.class.getSimpleName()).commitAllowingStateLoss();
    }
}
