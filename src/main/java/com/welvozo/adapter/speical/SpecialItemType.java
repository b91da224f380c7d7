/*
 * Maps the type strings returned by the interface to constants, one string per constant, so
 * callers can switch on a SpecialItemType instead of raw text.
 */
package com.welvozo.adapter.speical;

/**
 * 功    能：专题item类型
 */

public enum SpecialItemType {
    TYPE_BLANK("blank"),//空白高度
    TYPE_BANNER("banner"),//轮播图
    TYPE_CATEGORY_ICON("category_fixed"),//分类图标
    TYPE_PRODUCT_FIXED("product_fixed"),// 固定商品
    TYPEE_SPECIAL_FIXED("special_fixed"),//固定专题
    TYPE_PRODUCT_BANNER("product_banner"),//商品轮播
    TYPE_COUPON_FIXED("coupon_fixed"),//优惠券
    TYPE_FLASH_SALE("flash_sale"),//限时秒杀
    TYPE_FLASH_SALE_LIST("flash_sale_list"),//限时秒杀
    TYPE_POPULAR_PRODUCT("popular_product"),//热门商品
    FLASH_NEW_ARRIVED("new_arrived"),//新品首发
    TYPE_KEYWORD("keyword"),//关键词
    TYPE_PRODUCT_RECOMMEND("product_recommend"),//推荐商品
    TYPE_PRODUCT_SEARCH("product_search"),//商品搜索
    TYPE_HISTORY_KEYWORD("history_keyword");//历史搜索记录
    /**
     * Compared exactly against incoming values in formatSpecialType.
     */
    private String type;//接口返回类型

    SpecialItemType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * A linear search with case-sensitive equals. A null, unknown or differently cased value
     * returns null, so callers must check the result before switching on it.
     */
    public static SpecialItemType formatSpecialType(String value) {
        for (SpecialItemType type : SpecialItemType.values()) {
            if (type.getType().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
