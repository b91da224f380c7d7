/*
 * Wraps the Flurry SDK for the app's analytics. init configures and starts the agent, and
 * setUserId and the analytics overloads pass straight through to it, with every event sent along
 * with a string map. formatMap builds a fresh base map of channel, ServerCode and member_id, and
 * each module method adds one or two keys to a caller's map. The commonResponse methods combine
 * these for request events, adding network type and the first-open flag plus, where given,
 * response time and error reason. The map is a LinkedHashMap, so keys keep the order they were
 * first put, and a later put of the same key replaces its value.
 */
package com.welvozo.api.analysis.analytics.api;

import android.content.Context;

import cn.velrovo.rxnet.utils.NetWorkUtils;

import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.analytics.enums.SendOTPTypeEnum;
import com.welvozo.api.analysis.analytics.enums.UserLevelEnum;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import unnamed.DeviceInfoUtils;

/**
 * @ClassName:FlurryAnalyticsImpl
 */
public class FlurryAnalyticsImpl implements FlurryAgentListener {

    private static final String FLURRY_LAYUVA_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Session continuation is 100000 ms, so a return to the app within 100 seconds continues the
     * previous session. This object is registered as the listener, which is why it implements
     * onSessionStarted.
     */
    public void init(Context context) {
        FlurryAgent.Builder config = new FlurryAgent.Builder();
        config.withLogEnabled(true);
        config.withIncludeBackgroundSessionsInMetrics(true);
        config.withContinueSessionMillis(100000L);
        config.withListener(this);
        config.withLogLevel(16);
        config.build(context, FLURRY_LAYUVA_KEY);
    }

    @Override
    public void onSessionStarted() {
    }

    public void setUserId(String memberId) {
        FlurryAgent.setUserId(memberId);
    }

    /**
     * Even without a map, the base keys from formatMap are attached, so no event logged through
     * this overload goes out without channel, ServerCode and member_id.
     */
    public void analytics(String eventId) {
        analytics(eventId, formatMap());
    }

    /**
     * The caller's map is sent as given; nothing is added here.
     */
    public void analytics(String eventId, Map<String, String> params) {
        FlurryAgent.logEvent(eventId, params);
    }


    /**
     * A new map is built on each call, so callers may add keys freely. Example for a logged-out
     * user: channel, then ServerCode, then member_id set to vsitor, in that order.
     */
    public Map<String, String> formatMap() {
        Map<String, String> params = new LinkedHashMap<>();
        moduleChannel(params);
        mouduleServerVersion(params);
        moduleMemberId(params);

        return params;
    }


    public void moduleChannel(Map<String, String> params) {
        params.put("channel", DeviceInfoUtils.getChannel());
    }

    public void mouduleServerVersion(Map<String, String> params) {
        params.put("ServerCode", String.valueOf(DeviceInfoUtils.getVersionCode()));
    }

    /**
     * Login state is checked each time, so a map built before login keeps the logged-out value.
     */
    public void moduleMemberId(Map<String, String> params) {
        if (LoadStore.getInstances().isLogin()) {
            params.put("member_id", UserUtils.getInstances().getMemberId());
        } else {
            params.put("member_id", "vsitor");
        }
    }


    public void moduleFirstOpen(Map<String, String> params) {
        params.put("first_open", AnalyticsStore.getInstances().getFirstOpen() ? "yes" : "no");
    }

    public void moduleNetworkType(Map<String, String> params) {
        params.put("network_type", NetWorkUtils.getNetworkTypeName(ShopApp.getInstance2()));
    }

    /**
     * String.valueOf turns a null argument into the text null rather than failing.
     */
    public void moduleResponseTime(Map<String, String> params, Object responseTime) {
        params.put("response_time", String.valueOf(responseTime));
    }

    /**
     * Code and message are joined with no separator: code 500 and message Timeout give 500Timeout.
     * A null part is appended as null.
     */
    public void moduleErrorReason(Map<String, String> params, Object errorCode, Object errorMg) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(errorCode);
        buffer.append(errorMg);
        params.put("error_reason", buffer.toString());
    }

    public void moduleUserLevel(Map<String, String> params) {
        params.put("user_level", UserLevelEnum.getUserLevel().getValue());
        params.put("level_name", UserUtils.getInstances().getLevelName());
    }


    /**
     * The enum-based methods call getValue on their argument, so passing null throws
     * NullPointerException.
     */
    public void moduleEntrance(Map<String, String> params, EntranceEnum entranceEnum) {
        params.put("entrance", entranceEnum.getValue());
    }

    public void moduleKeywords(Map<String, String> params, Object keyWords) {
        params.put("keywords", String.valueOf(keyWords));
    }

    public void moduleGoodsId(Map<String, String> params, Object goodsId) {
        params.put("goods_id", String.valueOf(goodsId));
    }

    public void moduleCommonId(Map<String, String> params, Object commonId) {
        params.put("common_id", String.valueOf(commonId));
    }

    public void moduleCloseType(Map<String, String> params, CloseTypeEnum closEnum) {
        params.put("close_type", closEnum.getValue());
    }

    public void modulePayMethod(Map<String, String> params, PayMethodEnum payMethod) {
        params.put("payment_method", payMethod.getValue());
    }

    public void moduleResult(Map<String, String> params, Object result) {
        params.put("result", String.valueOf(result));
    }

    public void moduleInviteCode(Map<String, String> params, Object code) {
        params.put("invite_code", String.valueOf(code));
    }

    public void moduleSendOTPType(Map<String, String> params, SendOTPTypeEnum messageType) {
        params.put("send_otp_type", messageType.getValue());
    }

    public void modulePhoneNum(Map<String, String> params, String phoneNum) {
        params.put("phone_num", phoneNum);
    }

    public void mouduleGoodsIdBag(Map<String, String> params, String goodiebag) {
        params.put("goodiebag", goodiebag);
    }

    public void moduleAmountMoney(Map<String, String> params, String amountMoney) {
        params.put("amountMoney", amountMoney);
    }

    public void modulePayOrderId(Map<String, String> params, String payOrderId) {
        params.put("payOrderId", payOrderId);
    }

    public void commonResponseStart(String eventName) {
        commonResponseStart(eventName, formatMap());
    }

    public void commonResponseStart(String eventName, Map<String, String> params) {
        moduleNetworkType(params);
        moduleFirstOpen(params);
        analytics(eventName, params);
    }

    /**
     * responseType is written as the response_time value by moduleResponseTime.
     */
    public void commonResponseSuccess(String eventName, Object responseType) {
        commonResponseSuccess(eventName, responseType, formatMap());
    }

    public void commonResponseSuccess(String eventName, Object responseType, Map<String, String> params) {
        moduleResponseTime(params, responseType);
        moduleNetworkType(params);
        moduleFirstOpen(params);
        analytics(eventName, params);
    }

    public void commonResponseFail(String eventName, Object responseType, Object errorCode, Object errorMg) {
        commonResponseFail(eventName, responseType, errorCode, errorMg, formatMap());
    }

    /**
     * Keys are added after the base ones in the order error_reason, response_time, network_type,
     * first_open. If the caller's map already holds any of them, the new value replaces it.
     */
    public void commonResponseFail(String eventName, Object responseType, Object errorCode, Object errorMg, Map<String, String> params) {
        moduleErrorReason(params, errorCode, errorMg);
        moduleResponseTime(params, responseType);
        moduleNetworkType(params);
        moduleFirstOpen(params);
        analytics(eventName, params);
    }
}
