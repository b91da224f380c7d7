package com.welvozo.bean.special.base;

/**
 * One search keyword, either a hot keyword from the server or one of the user's searches kept in
 * the preferences.
 */
public class MarketKeywordInfo {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
