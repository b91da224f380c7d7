package com.welvozo.bean.store;

/**
 * The share link made for a goods item.
 */
public class FBshareUrl {

    private String url;

    public String getUrl() {
        return url;
    }
}
