/*
 * Event ID strings for the member order list request: one access ID and one success ID.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:OrderAnalyticsApi
 */
public class OrderAnalyticsApi {

    /**
     * 订单列表
     */
    public static final String ORDER_MEMBER_LIST_ACCESS = "230_api_order_member_list_access";
    public static final String ORDER_MEMBER_LIST_SUCCESS = "230_api_order_member_list_success";
}
