/*
 * Turns cart and coupon-choice API callbacks into analytics events. The caller passes an action
 * name to responseStart and responseSuccess. Only "product.cart.list" and "product.coupon.choose"
 * map to events: an access event at start, and a success event that carries the result. Other
 * actions are ignored. The add-to-cart methods are separate public entry points that put the goods
 * id into the event map before logging.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

public class ShopCardAnalyticsItem extends AnalyticsItem {

    private FlurryAnalyticsImpl analyticsImpl;

    public ShopCardAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * Attaches the goods id to the access event's parameters through moduleGoodsId.
     */
    public void cartAddStart(Object goodsId) {
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleGoodsId(map, goodsId);
        analyticsImpl.commonResponseStart("230_api_cart_add_access", map);
    }

    //add to cart success
    public void cartAddSuccess(Object cartNum, Object goodsId) {
        Map<String, String> map = analyticsImpl.formatMap();
        analyticsImpl.moduleGoodsId(map, goodsId);
        analyticsImpl.commonResponseSuccess("230_api_cart_add_success", cartNum, map);
    }

    public void cartListStart() {
        analyticsImpl.commonResponseStart("230_api_cart_list_access");
    }

    public void cartListSuccess(Object carListEntity) {
        analyticsImpl.commonResponseSuccess("230_api_cart_list_success", carListEntity);
    }

    @Override
    public void responseStart(String action) {
        switch (action) {
            case "product.cart.list"://购物车
                cartListStart();
                break;
            case "product.coupon.choose":
                analyticsImpl.commonResponseStart("257_api_apply.couponcode_access");
                break;
        }
    }

    @Override
    public void responseSuccess(String action, Object result) {
        switch (action) {
            case "product.cart.list":
                cartListSuccess(result);
                break;
            case "product.coupon.choose":
                analyticsImpl.commonResponseSuccess("257_api_cart_select.cuopon_success", result);
                break;
        }
    }
}
