/*
 * Reports login, the three-step registration, one-time-code sending and the welcome guide page as
 * analytics events through a shared FlurryAnalyticsImpl. Most methods send a fixed event name
 * through commonResponseStart or commonResponseSuccess with no map. loginFail, loginUIClose and
 * the two send-code methods first build a map with formatMap and pass it through a single helper.
 * The response hooks map only the step 1 and step 3 registration calls, so login, step 2 and code
 * sending are reported only by direct calls.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.SendOTPTypeEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

/**
 * 注册和登录相关埋点项
 */
public class RegisterLoginAnalyticsItem extends AnalyticsItem {
    /**
     * Set once by the constructor; it is the only state this class holds.
     */
    private FlurryAnalyticsImpl analyticsImpl;

    public RegisterLoginAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * 登录-登陆界面impression
     * 230_member_login_impression
     */
    public void loginImpression() {
        // Impression and click events go through commonResponseStart, the same call used for API
        // request starts. Only the event name tells a UI action apart from a request.
        analyticsImpl.commonResponseStart("230_member_login_impression");
    }

    /**
     * 登录-登陆界面立即登录按钮click
     * 230_member_login_button_click
     */
    public void loginBtnClick() {
        analyticsImpl.commonResponseStart("230_member_login_button_click");
    }


    /**
     * 登录-api接口开始响应
     * 230_api_login_access
     */
    public void loginStart() {
        analyticsImpl.commonResponseStart("230_api_login_access");
    }

    /**
     * 登录-api接口响应成功
     * 230_api_login_success
     */
    public void loginSuccess(Object data) {
        // Success events pass the response object through unchanged; this class never reads data
        // itself.
        analyticsImpl.commonResponseSuccess("230_api_login_success", data);
    }

    /**
     * 登录-api接口响应失败
     * 230_api_login_fail
     * @param statusCode  httpStatu
     * @param errorMsg 错误信息
     * @param errorResp 错误类型
     */
    public void loginFail(Object statusCode, Object errorMsg, Object errorResp, String phoneNum) {
        // Unlike the login start and success events, the failure event carries the phone number,
        // added through modulePhoneNum. statusCode, errorMsg and errorResp go to
        // commonResponseFail as separate arguments in that order, before the map.
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.modulePhoneNum(params, phoneNum);
        analyticsImpl.commonResponseFail("230_api_login_fail",statusCode,errorMsg,errorResp,params);
    }

    /**
     * 登录-登录界面跳出
     * 230_member_login_close
     * @param closeTypeEnum 跳出登录界面的类型
     */
    public void loginUIClose(CloseTypeEnum closeTypeEnum) {
        Map<String,String> params = analyticsImpl.formatMap();
        // The close type enum is handed to moduleCloseType rather than put directly, so that
        // helper decides its text form.
        analyticsImpl.moduleCloseType(params,closeTypeEnum);
        analyticsImpl.commonResponseStart("230_member_login_close",params);
    }

    /**
     * 注册-注册第一步输入手机号页面impression
     * 230_member_registerstep1_impression
     */
    public void registerStep1Impression() {
        analyticsImpl.commonResponseStart("230_member_registerstep1_impression");
    }

    /**
     * 注册-注册第一步输入手机号页面下一步按钮click
     * 230_member_registerstep1_button_click
     */
    public void registerStep1BtnClick() {
        analyticsImpl.commonResponseStart("230_member_registerstep1_button_click");
    }

    /**
     * 注册-注册第一步api接口响应开始
     * 230_api_registerStep1_access
     */
    public void registerStep1Start() {
        // Besides direct calls, the user.register.step1 key in responseStart also routes here.
        analyticsImpl.commonResponseStart("230_api_registerStep1_access");
    }

    /**
     * 注册-注册第一步api接口响应成功
     * 230_api_registerStep1_success
     * @param data 响应的数据
     */
    public void registerStep1Success(Object data) {
        analyticsImpl.commonResponseSuccess("230_api_registerStep1_success",data);
    }

    /**
     * 注册-注册第二步输入验证码页面impression
     * 230_member_registerstep2_impression
     */
    public void registerStep2Impression() {
        analyticsImpl.commonResponseStart("230_member_registerstep2_impression");
    }

    /**
     * 注册-注册第二步输入验证码页面节点next点击
     * 230_member_registerstep2_button_click
     */
    public void registerStep2BtnClick() {
        analyticsImpl.commonResponseStart("230_member_registerstep2_button_click");
    }

    /**
     * 注册-注册第二步验证码接口响应开始
     * 230_api_registerStep2_access
     */
    public void registerStep2Start() {
        // The step 2 API events exist only as direct calls; no response hook routes to them.
        analyticsImpl.commonResponseStart("230_api_registerStep2_access");
    }

    /**
     * 注册-注册第二步验证码接口响应成功
     * 230_api_registerStep2_success
     * @param data 响应的数据
     */
    public void registerStep2Success(Object data) {
        analyticsImpl.commonResponseSuccess("230_api_registerStep2_success",data);
    }

    /**
     * 接口-接口开始，发送验证码
     * 230_api_sendOtpCoderegister_access
     * @param sendOTPTypeEnum 发送类型
     */
    public void sendOTPCodeStart(SendOTPTypeEnum sendOTPTypeEnum) {
        Map<String,String> params = analyticsImpl.formatMap();
        // The event names stay the same for every send type, so only the type recorded by
        // moduleSendOTPType tells sends apart. The matching success call must get the same enum
        // for the two events to line up.
        analyticsImpl.moduleSendOTPType(params,sendOTPTypeEnum);
        analyticsImpl.commonResponseStart("230_api_sendOtpCoderegister_access",params);
    }

    /**
     * 接口-接口返回成功，发送验证码的接口
     * 230_api_sendOtpCoderegister_success
     * @param sendOTPTypeEnum 发送类型
     * @param data 响应的数据
     */
    public void sendOTPCodeSuccess(SendOTPTypeEnum sendOTPTypeEnum, Object data) {
        Map<String,String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleSendOTPType(params,sendOTPTypeEnum);
        analyticsImpl.commonResponseSuccess("230_api_sendOtpCoderegister_success",data,params);
    }

    /**
     * 注册-注册第三步页面impression
     * 230_member_registerstep3_impression
     */
    public void registerStep3Impression() {
        analyticsImpl.commonResponseStart("230_member_registerstep3_impression");
    }

    /**
     * 注册-注册第三步页面节点next点击
     * 230_member_registerstep3_button_click
     */
    public void registerStep3BtnClick() {
        analyticsImpl.commonResponseStart("230_member_registerstep3_button_click");
    }

    /**
     * 注册-注册第三步接口开始
     * 230_api_registerStep3_access
     */
    public void registerStep3Start() {
        // Besides direct calls, the user.register.step3.v2 key in responseStart also routes here.
        analyticsImpl.commonResponseStart("230_api_registerStep3_access");
    }

    /**
     * 注册-注册第三步接口响应成功
     * 230_api_registerStep3_success
     * @param data 接口响应的数据
     */
    public void registerStep3Success(Object data) {
        analyticsImpl.commonResponseSuccess("230_api_registerStep3_success",data);
    }

    //======================注册登录引导页面埋点

    /**
     * 进入app欢迎注册/登录页面
     * 240_new_register_guide_impression
     */
    public void registerGuideImpression(){
        // The three guide-page events send only their names, with no parameter map.
        analyticsImpl.commonResponseStart("240_new_register_guide_impression");
    }

    /**
     * 进入注册页面点击按钮
     * 240_new_register_guide_register_click
     */
    public void registerGuideRegisterClick(){
        analyticsImpl.commonResponseStart("240_new_register_guide_register_click");
    }

    /**
     * 点击跳过或者已有账号，登录按钮
     * 240_new_register_guide_login_click
     */
    public void registerGuideLoginClick(){
        analyticsImpl.commonResponseStart("240_new_register_guide_login_click");
    }


    @Override
    public void responseStart(String event) {
        // Only two backend names are handled. The step 3 key includes its v2 suffix, so a name
        // without that suffix matches nothing and sends no event. A null name throws
        // NullPointerException.
        switch (event) {
            case "user.register.step1":/* 注册第一步接口 */
                registerStep1Start();
                break;

            case "user.register.step3.v2":/* 注册第三步接口 */
                registerStep3Start();
                break;
        }
    }

    @Override
    public void responseSuccess(String event, Object data) {
        // The keys mirror responseStart, so each handled request gets both its access and its
        // success event.
        switch (event) {
            case "user.register.step1":/* 注册第一步接口 */
                registerStep1Success(data);
                break;

            case "user.register.step3.v2":/* 注册第三步接口 */
                registerStep3Success(data);
                break;
        }
    }
}
