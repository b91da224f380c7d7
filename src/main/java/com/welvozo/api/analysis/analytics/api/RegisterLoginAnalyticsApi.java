/*
 * Event ID strings for registration and login. Each of the three registration steps has a page
 * impression, a button click and an access and success request pair. Login adds impression, close,
 * click, access, success and fail events, followed by an OTP send access event and the new
 * register guide screen.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:RegisterLoginAnalyticsApi
 */
public class RegisterLoginAnalyticsApi {
    /**
     * 注册功能 page
     */
    public static final String REGISTER_STEP1_IMPRESSION = "230_member_registerstep1_impression";

    /**
     * 注册步骤1 button click
     */
    public static final String REGISTER_STEP1_BTN_CLICK = "230_member_registerstep1_button_click";

    /**
     * 注册步骤1 接口 Access
     */
    public static final String REGISTER_STEP1_ACCESS = "230_api_registerStep1_access";

    /**
     * 注册步骤1 接口 Success
     */
    public static final String REGISTER_STEP1_SUCCESS = "230_api_registerStep1_success";

    /**
     * 步骤2 page
     */
    public static final String REGISTER_STEP2_IMPRESSION = "230_member_registerstep2_impression";

    /**
     * 注册步骤2 button click
     */
    public static final String REGISTER_STEP2_BTN_CLICK = "230_member_registerstep2_button_click";

    /**
     * 注册步骤2 Access
     */
    public static final String REGISTER_STEP2_ACCESS = "230_api_registerStep2_access";

    /**
     * 注册步骤2  Success
     */
    public static final String REGISTER_STEP2_SUCCESS = "230_api_registerStep2_success";

    /**
     * 注册步骤3 page
     */
    public static final String REGISTER_STEP3_IMPRESSION = "230_member_registerstep3_impression";

    /**
     * 注册步骤3 button click
     */
    public static final String REGISTER_STEP3_BTN_CLICK = "230_member_registerstep3_button_click";

    /**
     * 注册步骤3 Access
     */
    public static final String REGISTER_STEP3_ACCESS = "230_api_registerStep3_access";

    /**
     * 注册步骤3  Success
     */
    public static final String REGISTER_STEP3_SUCCESS = "230_api_registerStep3_success";
    /**
     * 登陆成功
     */
    public static final String LOGIN_SUCCESS = "230_api_login_success";


    /**
     * Login is the only flow here with a fail ID next to its access and success IDs.
     */
    public static final String LOGIN_ACCESS = "230_api_login_access";

    public static final String LOGIN_FAIL = "230_api_login_fail";

    public static final String LOGIN_IMPRESSION = "230_member_login_impression";


    /**
     * Logged when the login screen is closed, as an event separate from the impression.
     */
    public static final String LOGIN_UI_CLOSE = "230_member_login_close";

    /**
     * Button click on the login screen, separate from the login request pair.
     */
    public static final String LOGIN_BTN_CLICK = "230_member_login_button_click";

    /**
     * Send OTP code
     */
    public static final String SEND_OTP_CODE_ACCESS = "230_api_sendOtpCoderegister_access";

    /**
     * The guide screen has one impression and one click per button, register and login.
     */
    public static final String REGISTER_GUIDE_IMPRESSION = "240_new_register_guide_impression";

    public static final String REGISTER_GUIDE_REGISTER_CLICK = "240_new_register_guide_register_click";

    public static final String REGISTER_GUIDE_LOGIN_CLICK = "240_new_register_guide_login_click";
}
