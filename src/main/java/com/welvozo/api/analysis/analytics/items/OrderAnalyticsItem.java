/*
 * Reports the member-order submission request and its success as analytics events through a shared
 * FlurryAnalyticsImpl, with moduleUserLevel applied to both. The response hooks route
 * order.member.list to the same two public methods, so direct calls and hook calls send identical
 * events.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

/**
 * 会员订单相关埋点项
 */
public class OrderAnalyticsItem extends AnalyticsItem {
    private FlurryAnalyticsImpl analyticsImpl;

    public OrderAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * 提交会员订单接口请求
     * 230_api_order_member_list_access
     */
    public void orderMemberListStart() {
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("230_api_order_member_list_access", params);
    }

    /**
     * 提交会员订单接口响应成功
     * 230_api_order_member_list_success
     * @param data 响应回来的数据
     */
    public void orderMemberListSuccess(Object data) {
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseSuccess("230_api_order_member_list_success", data, params);
    }

    @Override
    public void responseStart(String event) {
        // Only order.member.list is handled. Any other name sends nothing, and a null name throws
        // NullPointerException from the String switch.
        switch (event) {
            case "order.member.list":/* 提交会员订单 */
                orderMemberListStart();
                break;
        }
    }

    @Override
    public void responseSuccess(String event, Object data) {
        switch (event) {
            case "order.member.list":/* 提交会员订单 */
                orderMemberListSuccess(data);
                break;
        }
    }
}
