/*
 * Groups a list of sale bar entries with a list of FlashSaleGoodsInfo; both getters return null if
 * never set, with no empty-list default.
 */
package com.welvozo.bean.market.flashsale;

import java.util.List;

/**
 * 秒杀列表
 */

public class FlashSaleInfo {

    private List<MarketSaleBarInfo> list;
    private List<FlashSaleGoodsInfo> detail;

    public List<MarketSaleBarInfo> getList() {
        return list;
    }

    public void setList(List<MarketSaleBarInfo> list) {
        this.list = list;
    }

    public List<FlashSaleGoodsInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<FlashSaleGoodsInfo> detail) {
        this.detail = detail;
    }
}
