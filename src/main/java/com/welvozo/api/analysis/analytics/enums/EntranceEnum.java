/*
 * Names the screen or flow a user came from, both as a constant and as the string reported to
 * analytics, and converts a raw string back into a constant. getEntrance is the inverse of
 * getValue: for every constant e, getEntrance(e.getValue()) returns e, and OTHER is reached
 * through the fallback rather than through its own case. Any string it does not recognise, and any
 * null or empty one, becomes OTHER.
 */
package com.welvozo.api.analysis.analytics.enums;

import android.text.TextUtils;

public  enum EntranceEnum {
    MARKET_LINK("market_link"),
    HOME_INDEX("Home_index"),
    HOME_YOUMAYLIKE("home_youmaylike"),
    HOME_CATEGORY("home_category"),
    CATEGORY("category"),
    SEARCH("search"),
    SEARCH_CATEGORY_ITEM("category_searchButton"),
    PRODUCT_DETAIL_RECOMMEND("productdetail_recommend"),
    FAVORITE("favorite"),
    HISTORY("history"),
    ORDER_DETAIL("order_detail"),
    ORDER_LIST("order_list"),
    SHARE_PRODUCT("share_product"),
    CART("cart"),
    SUMMER("summer"),
    OTHER("other"),
    BECOME_VIP("becomeVIP"),
    PRODUCT_DETAIL("product_detail"),
    COUPON_CENTER("coupon_center"),
    PAY_TYPE_RECHARGE("balance_top_up"),
    BIG_BONUS("big_bonus"),
    SHARE_ENRN("share_to_enrn"),
    MY_SHOP("my_shop"),
    SPLASH("splash"),
    COUPON("coupon"),
    PAY_TYPE_ORDER("order"),
    BRANDZONE_GOODLIST("brandzone_goodlist"),
    VIP_HOME("vip_home");

    /**
     * The reported string is the same text matched by the cases in getEntrance, so a changed value
     * must be changed in both places.
     */
    private String value;

    EntranceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static EntranceEnum getEntrance(String text){
        // TextUtils.isEmpty covers both null and the empty string. This check must come first
        // because switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(text)) return EntranceEnum.OTHER;
        // Matching is exact and case-sensitive: "Home_index" gives HOME_INDEX, but "home_index"
        // falls through to OTHER.
        switch (text){
            case "market_link":
                return EntranceEnum.MARKET_LINK;
            case "Home_index":
                return EntranceEnum.HOME_INDEX;
            case "home_youmaylike":
                return EntranceEnum.HOME_YOUMAYLIKE;
            case "home_category":
                return EntranceEnum.HOME_CATEGORY;
            case "category":
                return EntranceEnum.CATEGORY;
            case "search":
                return EntranceEnum.SEARCH;
            case "category_searchButton":
                return EntranceEnum.SEARCH_CATEGORY_ITEM;
            case "productdetail_recommend":
                return EntranceEnum.PRODUCT_DETAIL_RECOMMEND;
            case "favorite":
                return EntranceEnum.FAVORITE;
            case "history":
                return EntranceEnum.HISTORY;
            case "order_detail":
                return EntranceEnum.ORDER_DETAIL;
            case "order_list":
                return EntranceEnum.ORDER_LIST;
            case "share_product":
                return EntranceEnum.SHARE_PRODUCT;
            case "cart":
                return EntranceEnum.CART;
            case "summer":
                return EntranceEnum.SUMMER;
            case "becomeVIP":
                return EntranceEnum.BECOME_VIP;
            case "product_detail":
                return EntranceEnum.PRODUCT_DETAIL;
            case "coupon_center":
                return EntranceEnum.COUPON_CENTER;
            case "balance_top_up":
                return EntranceEnum.PAY_TYPE_RECHARGE;
            case "big_bonus":
                return EntranceEnum.BIG_BONUS;
            case "share_to_enrn":
                return EntranceEnum.SHARE_ENRN;
            case "my_shop":
                return EntranceEnum.MY_SHOP;
            case "splash":
                return EntranceEnum.SPLASH;
            case "coupon":
                return EntranceEnum.COUPON;
            // "order" maps to PAY_TYPE_ORDER and "balance_top_up" maps to PAY_TYPE_RECHARGE, so
            // constant names and reported strings do not always line up.
            case "order":
                return EntranceEnum.PAY_TYPE_ORDER;
            case "brandzone_goodlist":
                return EntranceEnum.BRANDZONE_GOODLIST;
            case "vip_home":
                return EntranceEnum.VIP_HOME;
        }
        // Reached for any text without a case, including "other" itself.
        return EntranceEnum.OTHER;
    }
}
