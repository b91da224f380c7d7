/*
 * Sends app-level analytics events through a shared FlurryAnalyticsImpl: a first-launch event with
 * install channel data, and a close event for the five-star rating dialog. Each method starts from
 * analyticsImpl.formatMap(), passes the map through the relevant module helpers, then sends it
 * under a fixed event name.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;

import java.util.Map;

public class AppAttrItem {
    private FlurryAnalyticsImpl analyticsImpl;

    public AppAttrItem(FlurryAnalyticsImpl analytics) {
        this.analyticsImpl = analytics;
    }
    /**
     * 安装渠道
     */
    public void setChannel(boolean cacheFile){
        // Nothing is sent when cacheFile is false.
        if (cacheFile) {
            Map<String, String> params = analyticsImpl.formatMap();
            analyticsImpl.moduleChannel(params);
            analyticsImpl.analytics("261_first_launch", params);
        }
    }
    /**
     * 五星评分弹窗x
     */
    public void gpGuideRatingClose(CloseTypeEnum close_type, int stars, EntranceEnum entrance) {
        Map<String, String> params = analyticsImpl.formatMap();
        // Stars are sent as a decimal string, e.g. 4 becomes "4".
        params.put("stars", String.valueOf(stars));
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleCloseType(params, close_type);
        analyticsImpl.moduleEntrance(params,entrance);
        analyticsImpl.commonResponseStart("265_guideRating_close", params);
    }

}
