/*
 * Reports personal-center actions as analytics events through a shared FlurryAnalyticsImpl: coupon
 * clicks, notification receipt and handling, and splash-image views and clicks. Each of the six
 * direct event methods builds a map with formatMap and sends it through commonResponseStart. The
 * response hooks map only the coupon list backend call, and they send no map.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

/**
 * 个人中心相关埋点项
 */
public class PersonalAnalyticsItem extends AnalyticsItem {
    private FlurryAnalyticsImpl analyticsImpl;

    public PersonalAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * 个人中心-优惠券点击
     * 257_account_click_coupon
     */
    public void accountCouponClick() {
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("257_account_click_coupon", params);
    }

    /**
     * 可用优惠券-点击立即使用
     * 257_account_coupon_click_apply
     */
    public void accountCouponUserNowClick() {
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("257_account_coupon_click_apply", params);
    }

    /**
     * 消息接受打点
     * 258_notification_receive
     * @param type 消息类型
     * @param notifyFlag flag更加具体到某个活动
     */
    public void notifyReceive(String type, String notifyFlag) {
        Map<String,String> params = analyticsImpl.formatMap();
        // type and notifyFlag are put as given, with no String.valueOf. A null argument therefore
        // reaches put as null, rather than as the text "null" the way splash_id does.
        params.put("type", type);
        params.put("notifyFlag", notifyFlag);
        analyticsImpl.commonResponseStart("258_notification_receive", params);
    }

    /**
     * 消息处理统一打点
     * 258_notification_receive_action
     * @param action     点击：click  无视：ignore
     * @param value     命中规则的value
     */
    public void notifyReceiveAction(String action, String value) {
        Map<String,String> params = analyticsImpl.formatMap();
        // The Javadoc lists click and ignore for action, but nothing here checks the value, so any
        // string is recorded.
        params.put("action", action);
        params.put("value", value);
        analyticsImpl.commonResponseStart("258_notification_receive_action", params);
    }
    /**
     * 开屏闪图-展示
     * 258_splash_impression
     */
    public void splashFlickerImp(Object splashId){
        Map<String,String> params = analyticsImpl.formatMap();
        // The impression and click methods build identical maps. Only the event name separates a
        // view from a tap on the same splash_id.
        params.put("splash_id", String.valueOf(splashId));
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("258_splash_impression", params);
    }

    /**
     * 开屏闪图-图片点击
     * 258_splash_click
     */
    public void splashFlickerClick(Object splashId){
        Map<String,String> params = analyticsImpl.formatMap();
        params.put("splash_id", String.valueOf(splashId));
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("258_splash_click", params);
    }

    @Override
    public void responseStart(String event) {
        // Only product.coupon.list is mapped; other names send nothing. Its events are sent with
        // no parameter map, unlike the direct methods above.
        switch (event){
            case "product.coupon.list":
                analyticsImpl.commonResponseStart("257_api_coupon.list_access");
                break;
        }
    }

    @Override
    public void responseSuccess(String event, Object data) {
        switch (event) {
            case "product.coupon.list":
                analyticsImpl.commonResponseSuccess("257_api_coupon.list_success", data);
                break;
        }
    }
}
