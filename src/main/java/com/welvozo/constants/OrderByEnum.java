package com.welvozo.constants;

/**
 * The sort orders of a goods search, sent as "order_by".
 */
public enum OrderByEnum {

    //最新上架 newest first (the default)
    ORDER_CREATE_AT("create_at"),

    //人气 most viewed first
    ORDER_VIEW("view"),

    //销量 best selling first
    ORDER_SALE("sale"),

    //价格从高到低
    ORDER_PRICE_DESC("price_desc"),

    //价格从低到高
    ORDER_PRICE_ASC("price_asc"),
    ;

    private String value;

    OrderByEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
