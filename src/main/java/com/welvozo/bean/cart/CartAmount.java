package com.welvozo.bean.cart;

import java.io.Serializable;

/**
 * The JSON sends amounts as strings such as "0.00", but they are kept as float, so exact cent
 * values can carry rounding error.
 */
public class CartAmount implements Serializable {

    /**
     * "data": {
     *      "select_sku_amount": "0.00", // 已选商品金额
     *      "cart_count": 0, // 购物车数量
     *      "total_amount": "0.00", // 总金额
     *      "commission_amount": "0.00", // 佣金金额
     *      "coupon_amount": "0.00", // 优惠券金额
     *      "select_sku_count": 0, // 已选sku数量
     *      "total_count": 0 // 数量总计
     * }
     */

    public float select_sku_amount;
    public int cart_count;
    public float total_amount;
    public float commission_amount;
    public float coupon_amount;
    public int select_sku_count;
    public int total_count;
}
