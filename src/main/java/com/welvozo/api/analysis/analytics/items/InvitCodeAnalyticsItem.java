/*
 * Reports analytics for binding an invite code: the first-login popup impression and close, and
 * the start and success of the bind request. Unlike the other AnalyticsItem subclasses here, its
 * responseStart and responseSuccess hooks are empty. The bind events are therefore sent only when
 * callers invoke the bind methods directly with the code.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

public class InvitCodeAnalyticsItem extends AnalyticsItem {
    private FlurryAnalyticsImpl analyticsImpl;

    public InvitCodeAnalyticsItem(FlurryAnalyticsImpl analytics) {
        this.analyticsImpl = analytics;
    }
    /**
     * 首次登陆绑定邀请码弹窗
     */
    public void firstLoginBindInviteCode() {
        analyticsImpl.commonResponseStart("230_bindInviteCode_firstlogin_impression");

    }
    /**
     * 首次登陆绑定邀请码弹窗x
     */
    public void bindInviteCodeFirstLoginClose(CloseTypeEnum close_type){
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleCloseType(params, close_type);
        analyticsImpl.commonResponseStart("230_bindInviteCode_firstlogin_close", params);
    }
    /**
     * 绑定邀请码接口--开始
     */
    public void bindInviteCodeStart(Object invitecode) {
        // The start event carries invite code, user level and network type, and is sent via
        // analytics.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleInviteCode(params,  invitecode);
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleNetworkType(params);
        analyticsImpl.analytics("230_api_user_bind_invitecode_access", params);
    }

    /**
     * 绑定邀请码接口--成功
     */
    public void bindInviteCodeSuccess(Object invitecode,Object response) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleInviteCode(params,  invitecode);
        analyticsImpl.moduleUserLevel(params);

        // The success event repeats invite code and user level but not network type, and passes
        // the params map as a third argument together with the response.
        analyticsImpl.commonResponseSuccess("230_api_user_bind_invitecode_success", response,params);
    }

    @Override
    public void responseStart(String api_action) {
    }

    @Override
    public void responseSuccess(String api_action, Object response) {
    }

}
