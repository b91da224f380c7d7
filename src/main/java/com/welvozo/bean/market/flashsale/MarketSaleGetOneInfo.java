package com.welvozo.bean.market.flashsale;

import com.welvozo.bean.goods.GoodFlashSaleInfo;

import java.util.List;

/**
 * The current flash-sale session shown on the home page, with its goods. Status 1 upcoming, 2 on
 * sale, 3 ended; times are epoch seconds.
 */
public class MarketSaleGetOneInfo {

    private String id;
    private int status;
    private int start_time;
    private int end_time;
    private List<GoodFlashSaleInfo> skus;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public List<GoodFlashSaleInfo> getSkus() {
        return skus;
    }
}
