/*
 * Reports failed API responses for a fixed list of action names as analytics events. responseError
 * checks the action against a switch. For a listed action it builds an event named after the
 * action plus ".error". The event carries the error message, the error code and a flattened form
 * of the request parameters, and it goes to the FlurryAnalyticsImpl passed in at construction.
 * Actions not in the list produce no event.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResponseErrorItem {

    private FlurryAnalyticsImpl analyticsImpl;

    public ResponseErrorItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * Flattens the parameters into "key:value" pairs joined by commas in the map's insertion
     * order, so {page=1, size=20} becomes "page:1,size:20". A null map gives an empty string.
     */
    private String formatHttpParams(LinkedHashMap<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        if (params == null) {
            return buffer.toString();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            buffer.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
        }
        // 空参数时没有结尾的逗号可去掉
        if (buffer.length() == 0) {
            return buffer.toString();
        }
        // Drops the comma appended after the last pair.
        return buffer.toString().substring(0, buffer.length() - 1);
    }

    /**
     * action must not be null, because a switch on a null String throws NullPointerException.
     */
    public void responseError(String action, int errorCode, String errorMsg, LinkedHashMap<String, String> httpParams) {
        switch (action) {
            case "user.address.add":
            case "user.address.list":
            case "product.luckybag.customSkuList":
            case "search.product.youMayLike":
            case "product.comment.list":
            case "product.member.share.add":
            case "user.bind.inviteCode":
            case "order.member.list":
            case "order.member.detail":
            case "order.express.track":
            case "buy.prepare":
            case "buy.submit":
            case "buy.pay.prepare":
            case "buy.pay.v2":
            case "order.member.refund.prepare"://退货申请（商品信息）
            case "order.member.refund"://退货申请提交
            case "order.member.refund.detail"://退货申请详情
            case "user.register.step1":
            case "user.register.step3.v2":
            case "user.sendOtpCode.register":
            case "product.cart.list":
            case "user.recharge.pay":
            case "search.product.recommend":
            case "product.detail":
            case "product.activity.list":
            case "product.activity.coupon.get":
            case "product.coupon.choose":
            case "product.coupon.list":
            case "search.product":
            case "home.special.detail.v2":
            case "home.navigation":
            case "product.flashSale.get.one":
                // For "buy.submit" the event name becomes "buy.submit.error".
                StringBuffer buffer = new StringBuffer().append(action).append(".error");
                Map<String, String> analyticsParams = new HashMap<>();
                // String.valueOf turns a null message into the text "null" instead of storing a
                // null value.
                analyticsParams.put("errorMsg", String.valueOf(errorMsg));
                analyticsParams.put("errorCode", String.valueOf(errorCode));
                analyticsParams.put("attrs", formatHttpParams(httpParams));
                analyticsImpl.analytics(buffer.toString(), analyticsParams);
                break;
            default:
                break;
        }
    }
}
