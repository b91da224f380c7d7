/*
 * Reports checkout, payment and recharge steps as analytics events through a shared
 * FlurryAnalyticsImpl. Each event method builds a map with formatMap and applies moduleUserLevel
 * first. It then adds step-specific details such as entrance, pay method, amount or pay order id,
 * and sends the map with commonResponseStart, commonResponseSuccess or analytics. The class
 * extends AnalyticsEnumItem with PayMethodEnum, so its hooks can take a pay method. The
 * two-argument base hooks forward null, and only the buy.pay.v2 branch reads the pay method.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsEnumItem;

import java.util.Map;

/**
 * 下单过程相关埋点项
 */
public class PlaceOrderAnalyticsItem extends AnalyticsEnumItem<PayMethodEnum> {
    /**
     * The only field. Every method reads it, and nothing reassigns it after construction.
     */
    private FlurryAnalyticsImpl analyticsImpl;

    public PlaceOrderAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * 确认订单页面展示
     * 230_confirmorder_impression
     *
     * @param vipNeed true 时入口为 BECOME_VIP，否则为 PRODUCT_DETAIL
     */
    public void confirmOrderImpression(boolean vipNeed) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleEntrance(params, vipNeed ? EntranceEnum.BECOME_VIP : EntranceEnum.PRODUCT_DETAIL);
        // Although this is a page impression, it goes through commonResponseStart like the request
        // events, not through analytics.
        analyticsImpl.commonResponseStart("230_confirmorder_impression", params);
    }

    /**
     * 下单前验证接口请求
     * 230_api_buy_prepare_access
     */
    public void buyPrepareStart() {
        // Prepare, submit and pay-prepare each come as a start and success pair with the same
        // helpers applied. The success side also passes the response data to
        // commonResponseSuccess.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("230_api_buy_prepare_access", params);
    }

    /**
     * 下单前验证接口响应成功
     * 230_api_buy_prepare_success
     * data 回传的数据
     */
    public void buyPrepareSuccess(Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseSuccess("230_api_buy_prepare_success", data, params);
    }

    /**
     * 确认订单页-提交订单按钮点击
     * 230_confirmorder_submit_button_click
     */
    public void confirmOrderSubmitBtnClick() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("230_confirmorder_submit_button_click", params);
    }

    /**
     * 下单提交接口请求
     * 230_api_buy_submit_access
     */
    public void buySubmitStart() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("230_api_buy_submit_access", params);
    }

    /**
     * 下单提交接口响应成功
     * 230_api_buy_submit_success
     * data 回传的数据
     */
    public void buySubmitSuccess(Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseSuccess("230_api_buy_submit_success", data, params);
    }

    /**
     * 下单支付预处理接口开始
     * 230_api_buy_pay_prepare_access
     */
    public void buyPayPrepareStart() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("230_api_buy_pay_prepare_access", params);
    }

    /**
     * 下单支付预处理接口响应成功
     * 230_api_buy_pay_prepare_success
     * data 回传的数据
     */
    public void buyPayPrepareSuccess(Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseSuccess("230_api_buy_pay_prepare_success", data, params);
    }

    /**
     * 订单支付接口开始
     * 230_api_buy_pay_access
     * payMethod 支付方式
     */
    public void buyPayStart(PayMethodEnum payMethod) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        // The pay method is added after the user level. buyPaySuccess applies the same two helpers
        // in the same order, so a payment's request and success events get the same parameters
        // applied.
        analyticsImpl.modulePayMethod(params, payMethod);
        analyticsImpl.commonResponseStart("230_api_buy_pay_access", params);
    }

    /**
     * 订单支付接口响应成功
     * 230_api_buy_pay_success
     * payMethod 支付方式
     * data 回传的数据
     */
    public void buyPaySuccess(PayMethodEnum payMethod, Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.modulePayMethod(params, payMethod);
        analyticsImpl.commonResponseSuccess("230_api_buy_pay_success", data, params);
    }

    /**
     * 订单支付结果判断success
     * 260_order_pay_result_success
     * money
     * payOrderId
     */

    public void payOrderResultSuccess(String money, String payOrderId) {
        // The six pay-result methods share one shape: user level, amount, pay order id, then
        // analytics. The event name alone tells order, recharge or BecomeVip apart, and success
        // from error. money is passed on as a string without parsing, so a value such as "199.00"
        // reaches moduleAmountMoney unchanged.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("260_order_pay_result_success", params);
    }

    /**
     * 订单支付结果判断error
     * 260_order_pay_result_error
     * money
     * payOrderId
     */

    public void payOrderResultError(String money, String payOrderId) {
        // Builds the same parameters as payOrderResultSuccess; only the event name records the
        // error outcome.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("260_order_pay_result_error", params);
    }

    /**
     * 充值支付结果判断success
     * 260_recharge_paytm.result_success
     * money
     * payOrderId
     */

    public void payRechargeResultSuccess(String money, String payOrderId) {
        // Recharge results use their own event names, so they are counted apart from order
        // payments even when the amount and id are the same.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("260_recharge_paytm.result_success", params);
    }

    /**
     * 充值支付结果判断error
     * 260_recharge_paytm.result_error
     * money
     * payOrderId
     */

    public void payRechargeResultError(String money, String payOrderId) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("260_recharge_paytm.result_error", params);
    }

    /**
     * BecomeVip支付结果判断success
     * 265_become_pay_result_success
     * money
     * payOrderId
     */

    public void payBecomeResultSuccess(String money, String payOrderId) {
        // BecomeVip results form a third family of result events, built with the same four-step
        // map as the order and recharge ones.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("265_become_pay_result_success", params);
    }

    /**
     * BecomeVip支付结果判断error
     * 265_become_pay_result_error
     * money
     * payOrderId
     */

    public void payBecomeResultError(String money, String payOrderId) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleAmountMoney(params, money);
        analyticsImpl.modulePayOrderId(params, payOrderId);
        analyticsImpl.analytics("265_become_pay_result_error", params);
    }


    /**
     * 充值提交支付接口请求
     * 244_recharge_pay_access
     */
    public void payRechargeStart() {
        // This is also reached through the user.recharge.pay hook. Each call sends its own event,
        // so reporting one request both directly and through the hook would send it twice.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("244_recharge_pay_access", params);
    }

    /**
     * 充值提交支付接口响应回调
     * 244_recharge_pay_success
     * data：返回的数据
     */
    public void payRechargeSuccess(Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseSuccess("244_recharge_pay_success", data, params);
    }

    @Override
    public void responseStart(String event) {
        // Forwards a null pay method. For buy.pay.v2 this means buyPayStart hands null to
        // modulePayMethod, and what gets recorded then depends on that helper.
        responseStart(event, null);
    }

    @Override
    public void responseSuccess(String event, Object data) {
        // Forwards the same way as responseStart: data is kept and the pay method becomes null.
        responseSuccess(event, data, null);
    }

    @Override
    public void responseStart(String event, PayMethodEnum payMethod) {
        // Five backend names map to five start methods. payMethod is ignored in every branch
        // except buy.pay.v2. Any other name sends nothing, and a null event throws
        // NullPointerException from the String switch.
        switch (event) {
            case "buy.prepare":/* 下单前验证 */
                buyPrepareStart();
                break;
            case "buy.submit":/* 下单提交 */
                buySubmitStart();
                break;
            case "buy.pay.prepare":/* 下单支付预处理 */
                buyPayPrepareStart();
                break;
            case "buy.pay.v2":/* 订单支付 */
                buyPayStart(payMethod);
                break;
            case "user.recharge.pay":/* 充值提交支付接口请求 */
                payRechargeStart();
                break;
        }
    }

    @Override
    public void responseSuccess(String event, Object data, PayMethodEnum payMethod) {
        // The keys mirror the start switch, so each request event has a success event. For
        // buy.pay.v2 both the pay method and the data are passed, so the success event can carry
        // the same pay method as its request.
        switch (event) {
            case "buy.prepare":/* 下单前验证 */
                buyPrepareSuccess(data);
                break;
            case "buy.submit":/* 下单提交 */
                buySubmitSuccess(data);
                break;
            case "buy.pay.prepare":/* 下单支付预处理 */
                buyPayPrepareSuccess(data);
                break;
            case "buy.pay.v2":/* 订单支付 */
                buyPaySuccess(payMethod, data);
                break;
            case "user.recharge.pay":/* 充值提交支付接口请求 */
                payRechargeSuccess(data);
                break;
        }
    }
}
