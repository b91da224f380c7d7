/*
 * Logs home-page promotional click events. Each method gets a parameter map from the shared
 * FlurryAnalyticsImpl, adds the network type and sends one fixed event name. The methods share no
 * state and can be called in any order.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;

import java.util.Map;

public class XMSpreadAnalyticsItem {

    private FlurryAnalyticsImpl analyticsImpl;

    public XMSpreadAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    //hp_banner_Bonus活动点击
    public void hpBonusClick() {
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(map);
        analyticsImpl.analytics("260_homepage_bonusActivity_click", map);
    }

    //hp_banner_首页首次弹框_点击
    public void firstStartDialogClick() {
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(map);
        analyticsImpl.analytics("260_homepage_firstpopup_click", map);
    }

    //hp_banner_首页注册弹框_点击
    public void firstStartRegisyterDialogClick() {
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(map);
        analyticsImpl.analytics("260_homepage_popregister_click", map);
    }

    //hp_banner_Searchbox
    public void hpSearchClick() {
        // Only the search-box click also records the user level alongside the network type.
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(map);
        analyticsImpl.moduleUserLevel(map);
        analyticsImpl.analytics("260_homepage_search_click", map);
    }
}
