/*
 * Holds a hidden flag and a list of tab entries for a navigation bar; Gson fills bars from the
 * JSON key navigation_bar.
 */
package com.welvozo.bean.market;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 导航栏
 */

public class MarketNavBarInfo {

    private boolean is_hidden;  //navigation_bar 是否隐藏
    @SerializedName("navigation_bar")
    private List<MarketTabInfo> bars;

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public List<MarketTabInfo> getBars() {
        // Returns null when the JSON had no navigation_bar key.
        return bars;
    }

    public void setBars(List<MarketTabInfo> bars) {
        this.bars = bars;
    }
}
