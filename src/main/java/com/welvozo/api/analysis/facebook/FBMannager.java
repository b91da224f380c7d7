/*
 * Sends commerce events to both the Facebook app-events logger and AppsFlyer. A lazily created
 * singleton is set up once with the Application through init. Each public method then builds a
 * Bundle for Facebook and a map for AppsFlyer from the same inputs and logs both. Payments are
 * routed by an EntranceEnum, so top-ups, order payments and VIP purchases become different events.
 * Order payments also log a Facebook purchase with amount and currency. Every logging call creates
 * a new AppEventsLogger from the given Context.
 */
package com.welvozo.api.analysis.facebook;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.flyer.AppsFlyerManager;
import com.welvozo.api.db.UserUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class FBMannager {

    private static FBMannager mannager;

    public static FBMannager getInstances() {
        if (mannager == null) {
            mannager = new FBMannager();
        }
        return mannager;
    }

    /**
     * Call this before logging events, since it initialises the Facebook SDK and activates the
     * app.
     */
    public void init(Application application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application, "YOUR_FACEBOOK_APP_ID");
    }

    public void registerSuccess(Context context, Object goodsId) {
        Bundle params = new Bundle();
        // String.valueOf stores a null goods id as the text "null" in the Bundle, while the
        // AppsFlyer map receives the raw object.
        params.putString("fb_content_id", String.valueOf(goodsId));
        params.putInt("fb_success", 1);// 是否成功
        logEvent(context, "fb_mobile_complete_registration", params);
        Map<String, Object> appFlyerMap = new HashMap<>();
        appFlyerMap.put("action_id", goodsId);
        appFlyerMap.put("success", 1);
        AppsFlyerManager.getInstances().trackEvent(context, "registerAccount", appFlyerMap);
    }


    //浏览商品
    public void goodsBrowse(Context context, Object goodsId, Object spuId) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", String.valueOf(goodsId));//商品ID
        params.putString("fb_content_type", String.valueOf(spuId));
        logEvent(context, "goodsBrowse", params);
        Map<String, Object> appFlyerMap = new HashMap<>();
        appFlyerMap.put("goods_id", goodsId);//商品ID
        appFlyerMap.put("type", spuId);
        AppsFlyerManager.getInstances().trackEvent(context, "goodsBrowse", appFlyerMap);
    }

    /**
     * Facebook gets the quantity as a string under fb_num_items, while AppsFlyer gets the original
     * object under goods_num.
     */
    public void goodsAddCart(Context context, Object goodsId, Object goodsNum) {
        //添加到购物车
        Bundle params = new Bundle();
        params.putString("fb_content_id", String.valueOf(goodsId));//商品ID
        params.putString("fb_num_items", String.valueOf(goodsNum));//商品数量
        logEvent(context, "fb_mobile_add_to_cart", params);
        Map<String, Object> appFlyerMap = new HashMap<>();
        appFlyerMap.put("goods_id", goodsId);//商品ID
        appFlyerMap.put("goods_num", goodsNum);//商品数量
        AppsFlyerManager.getInstances().trackEvent(context, "af_add_to_cart", appFlyerMap);
    }

    public void addOrder(Context context) {
        //添加订单
        logEvent(context, "goodsAddOrder");
        HashMap<String, Object> appFlyerMap = new HashMap<>();
        AppsFlyerManager.getInstances().trackEvent(context, "goodsAddOrder", appFlyerMap);
    }

    /**
     * 支付完成
     */
    public void paySuccess(Context context, String goodsNum, Object orderSn, PayMethodEnum payMethodEnum, EntranceEnum payType) {
        Map<String, Object> appFlyerMap = new HashMap<>();
        // goodsNum is the paid amount as text, for example "499.00", passed unchanged as
        // af_revenue. The currency is fixed to INR.
        appFlyerMap.put("af_revenue", goodsNum);//支付金额
        appFlyerMap.put("af_content_id", orderSn);//商品ID或订单ID
        appFlyerMap.put("af_currency", "INR");//货币代码
        appFlyerMap.put("af_content_type", payMethodEnum.getValue());//支付方式
        // payType must not be null, because a switch on a null enum throws NullPointerException.
        // Any constant not listed here logs nothing.
        switch (payType) {
            case PAY_TYPE_RECHARGE:
                logEvent(context, "topup_success");
                AppsFlyerManager.getInstances().trackEvent(context, "topup_success", appFlyerMap);
                break;
            case PAY_TYPE_ORDER:
                logEvent(context, "order_payment_success");
                // Order payments are logged twice on the Facebook side: once as a plain named
                // event and once as a purchase with its amount.
                logPurchasedEvent(context, payMethodEnum.getValue(), orderSn, goodsNum);
                AppsFlyerManager.getInstances().trackEvent(context, "af_purchase", appFlyerMap);
                break;
            case BECOME_VIP:
                logEvent(context, "goodybag_pay_success");
                // Only VIP payments add the member id, which is read at the time the event is
                // sent.
                appFlyerMap.put("member_id", UserUtils.getInstances().getMemberId());
                AppsFlyerManager.getInstances().trackEvent(context, "goodybag_pay_success", appFlyerMap);
                break;
        }
    }

    /**
     * 记录事件用户动作
     */
    private void logEvent(Context context, String event) {
        AppEventsLogger.newLogger(context).logEvent(event);
    }

    /**
     * 记录事件用户动作
     */
    private void logEvent(Context context, String eventName, Bundle bundle) {
        AppEventsLogger.newLogger(context).logEvent(eventName, bundle);
    }

    /**
     * 购买事件
     *
     * @param spend   花费
     */
    private void logPurchasedEvent(Context context, String type, Object goodId, String spend) {
        // If spend is null or not a number, parseDouble throws and the purchase is logged with
        // amount 0.0. For "499.00" the amount is 499.0.
        double orderDouble = 0.00;
        try {
            orderDouble = Double.parseDouble(spend);
        } catch (Exception e) {
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle parameters = new Bundle();
        parameters.putInt("fb_num_items", 1);
        parameters.putString("fb_content_type", type);// 表示商品类型
        parameters.putString("fb_content_id", String.valueOf(goodId));// 商品 id
        parameters.putString("fb_currency", "INR");// 货币代码
        // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 becomes a long
        // decimal rather than exactly 0.1.
        logger.logPurchase(new BigDecimal(orderDouble), Currency.getInstance("INR"), parameters);
    }
}
