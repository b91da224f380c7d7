/*
 * Event ID strings for the account area: coupon clicks and the coupon list request pair,
 * notification receive events, and the splash screen impression and click.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:PersonalAnalyticsApi
 */
public class PersonalAnalyticsApi {



    public static final String ACCOUNT_COUPON_CLICK = "257_account_click_coupon";


    public static final String API_COUPON_LIST_ACCESS = "257_api_coupon.list_access";



    public static final String API_COUPON_LIST_SUCCESS = "257_api_coupon.list_success";


    public static final String ACCOUNT_COUPON_USER_NOW_CLICK = "257_account_coupon_click_apply";

    /**
     * Receiving a notification and the action taken on it are separate events that share one stem.
     */
    public static final String NOTIFICATION_RECEIVER = "258_notification_receive";

    public static final String NOTIFICATION_RECEIVER_ACTION = "258_notification_receive_action";

    public static final String SPLASH_FLICKER_IMPRESSION = "258_splash_impression";

    public static final String SPLASH_FLICKER_CLICK = "258_splash_click";

}
