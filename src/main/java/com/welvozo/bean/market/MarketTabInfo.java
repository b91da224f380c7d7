package com.welvozo.bean.market;

/**
 * One tab of the home navigation bar; its id names the special page the tab shows.
 */
public class MarketTabInfo {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
