/*
 * Event ID strings for the shopping cart: list and add request pairs and a coupon select pair.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:ShopCardAnalyticsApi
 */
public class ShopCardAnalyticsApi {

    /**
     * 购物车列表
     */
    public static final String   CART_LIST_ACCESS="230_api_cart_list_access";

    public static final String CART_LIST_SUCCESS="230_api_cart_list_success";

    /**
     * 添加购物车
     */
    public static final String   CART_ADD_ACCESS="230_api_cart_add_access";

    public static final String CART_ADD_SUCCESS="230_api_cart_add_success";


    /**
     * Same ID string as GoodsDetailsAnalyticsApi.API_GOODS_DETAILS_GET_COUPON_ACCESS, so both are
     * counted as one event.
     */
    public static final String API_COUPON_SELECT_ACCESS="257_api_apply.couponcode_access";


    public static final String API_COUPON_SELECT_SUCCESS="257_api_cart_select.cuopon_success";

}
