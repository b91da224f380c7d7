/*
 * Groups the string constants used as analytics event names and share parameters.
 */
package com.welvozo.api.analysis.google;

public class ActionApi {

    /**
     * A single declaration defines all thirteen constants. SHARE_CLICK holds the same string as
     * StatAction.ACTION_SHARE_CLICK.
     */
    public static final String
            REGISTER_SUCCESS                = "register_api_success",        // 注册成功API
            REGISTER_SUBMIT_CLICK           = "register_click_register",     // 注册提交
            PLACE_ORDER_SUBMIT_CLICK        = "order_prepare_click",         // 下单提交
            ORDER_DETAIL_PAY_CLICK          = "order_detail_click_pay",      // 订单详情支付
            ORDER_LIST_PAY_CLICK            = "order_list_click_pay",        // 列表详情支付
            ORDER_PAY_SUCCESS               = "order_pay_success",           // 下单支付成功
            VIP_BUY_SUCCESS                 = "buyvip_success",              // 支付VIP成功
            SHARE_CLICK                     =  "share_click",
            SHARE_TYPE                      = "share_type",
            SHARE_GOOD_ID                   = "good_id",
            SHARE_FROM                      = "share_from",
            GOODS_ADD_CART_BTN_CLICK        = "product_addcart",             // 商品添加到购物车
            GOODS_IMPRESSION                = "product_impression"           // 商品浏览
    ;
}
