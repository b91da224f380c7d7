package com.welvozo.api.analysis.analytics.api;

/**
 * 首页销售推广漏斗流程统计
 */

public class XMSpreadAnalyticsApi {

    //闪屏页点击弹窗
    public final static String FIRST_START_DIALOG_CLICK="260_homepage_firstpopup_click";
    // 闪屏页点击收下
    public final static String FIRST_START_REGISTER_DIALOG_CLICK="260_homepage_popregister_click";
    // 点击bonus活动页
    public final static String HP_BONUS_CLICK="260_homepage_bonusActivity_click";
    // 点击搜索
    public final static String HP_SEARCH_CLIC = "260_homepage_search_click";
}
