package com.welvozo.bean.special.base;

/**
 * The search a goods section lists: the category it is limited to.
 */
public class MarketSearchInfo {

    private String category_id;

    public String getCategory_id() {
        return category_id;
    }
}
