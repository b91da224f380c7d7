/*
 * Event ID strings for invite code binding: impression and close of the first-login prompt, and
 * the access and success pair for the bind request.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:InvitCodeAnalyticsApi
 */
public class InvitCodeAnalyticsApi {

    /**
     * 首次登录输入邀请码
     */
    public static final String FIRST_LOGIN_BIND_INVITE_CODE = "230_bindInviteCode_firstlogin_impression";

    public static final String BIND_INVITE_CODE_FIRST_LOGIN_CLOSE = "230_bindInviteCode_firstlogin_close";

    /**
     * 绑定邀请码接口
     */
    public static final String BIND_INVITE_CODE_ACCESS = "230_api_user_bind_invitecode_access";


    public static final String BIND_INVITE_CODE_SUCCESS = "230_api_user_bind_invitecode_success";
}
