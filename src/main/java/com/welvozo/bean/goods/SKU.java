package com.welvozo.bean.goods;

/**
 * 商品ID与商品数量
 */

public class SKU {

    /**
     * Public fields with no accessors; this class is not Parcelable.
     */
    public long id; //商品ID
    public int quantity; //商品数量
}
