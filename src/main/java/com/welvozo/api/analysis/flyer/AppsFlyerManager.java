/*
 * Wraps the AppsFlyer SDK so the app can send attribution and in-app events through one shared
 * instance reached by getInstances. init registers a conversion listener that only writes
 * attribution data and errors to the debug log, then starts tracking and sets INR as the currency
 * code. Every event goes through trackEvent, which adds a user_id entry: the member id when
 * LoadStore reports a login, otherwise the word visitor. The two order-detail methods build the
 * same three fields and pass them to trackEvent under different event names.
 */
package com.welvozo.api.analysis.flyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.velrovo.rxnet.utils.NetWorkUtils;

import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.HashMap;
import java.util.Map;

import com.appsflyer.AppsFlyerLib;
import unnamed.DeviceInfoUtils;
import com.appsflyer.AppsFlyerConversionListener;

public class AppsFlyerManager {
    /**
     * Created on the first getInstances call and reused after that.
     */
    private static AppsFlyerManager flyerManager;
    private static final String APPS_FLYER_ID = "YOUR_APPSFLYER_DEV_KEY";

    public static AppsFlyerManager getInstances() {
        if (flyerManager == null) {
            flyerManager = new AppsFlyerManager();
        }
        return flyerManager;
    }

    /**
     * Hands the SDK the dev key and a listener whose four callbacks only log, so attribution
     * results are never stored or acted on here.
     */
    public void init(Application application) {
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                if (conversionData != null) {
                    // Writes one log line per key; a map with three keys gives three lines.
                    for (String attrName : conversionData.keySet())
                        Log.d("AppsFlyer_4.8.13", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.13", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                if (conversionData != null) {
                    for (String attrName : conversionData.keySet())
                        Log.d("AppsFlyer_4.8.13", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.13", "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init(APPS_FLYER_ID, conversionDataListener, application);
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerLib.getInstance().setCurrencyCode("INR");
    }

    /**
     * A null map is replaced with a new HashMap. A passed map is changed in place, so the caller's
     * map gains user_id and loses any user_id it already had.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventMap){
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        if (LoadStore.getInstances().isLogin()) {
            eventMap.put("user_id", UserUtils.getInstances().getMemberId());
        } else {
            eventMap.put("user_id", "visitor");
        }
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventMap);
    }

    public void setDeepLinkData(Activity activity) {
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
    }

    /**
     * Passes the push token to AppsFlyer, which uses it for uninstall measurement.
     */
    public void updateFCMToken(Context context, String token) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
    }

    /**
     * Builds the same fields as setOrderDetailReturn; only the event name differs. first_open is
     * the string yes or no, taken from the stored flag.
     */
    public void setOrderDetailRefund(Context context) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("first_open", AnalyticsStore.getInstances().getFirstOpen() ? "yes" : "no");
        eventMap.put("network_type", NetWorkUtils.getNetworkTypeName(context));
        eventMap.put("channel", DeviceInfoUtils.getChannel());
        trackEvent(context, "orderdetail_click_refund", eventMap);
    }

    public void setOrderDetailReturn(Context context) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("first_open", AnalyticsStore.getInstances().getFirstOpen() ? "yes" : "no");
        eventMap.put("network_type", NetWorkUtils.getNetworkTypeName(context));
        eventMap.put("channel", DeviceInfoUtils.getChannel());
        trackEvent(context, "orderdetail_click_return", eventMap);
    }
}
