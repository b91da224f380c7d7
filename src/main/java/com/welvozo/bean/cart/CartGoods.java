/*
 * Response model that adds two Cart lists, regular items and out-of-stock items, to the inherited
 * amount and count fields, matching the data layout in the comment below.
 */
package com.welvozo.bean.cart;

import java.io.Serializable;
import java.util.List;

public class CartGoods extends CartAmount implements Serializable {
    /**
     * "data": {
     *      "list": [],
     *      "out_of_stock_list": [],
     *      "select_sku_amount": "0.00",
     *      "cart_count": 0,
     *      "total_amount": "0.00",
     *      "commission_amount": "0.00",
     *      "coupon_amount": "0.00",
     *      "select_sku_count": 0,
     *      "total_count": 0
     * }
     */

    public List<Cart> list;
    public List<Cart> out_of_stock_list;
}
