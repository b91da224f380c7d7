/*
 * Turns marketing, flash-sale and product-search actions into named analytics events, each sent
 * through one shared FlurryAnalyticsImpl. Some methods pass only a fixed event name to
 * commonResponseStart or commonResponseSuccess. Others build a map with formatMap, pass it through
 * one or more module helpers, and then send it with analytics or a common response call.
 * responseStart and responseSuccess map backend method names to paired _access and _success event
 * names, so a caller reports a request and its response with the same key.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

/**
 * 营销模块
 */
public class MarketAnalyticsItem extends AnalyticsItem {
    /**
     * Set once in the constructor and read by every method. It is the only field the class holds,
     * so each call builds its own parameter map.
     */
    private FlurryAnalyticsImpl analyticsImpl;

    /**
     * The argument is stored as given without a null check. A null here only surfaces as a
     * NullPointerException when an event method first calls through it.
     */
    public MarketAnalyticsItem(FlurryAnalyticsImpl analyticsImpl) {
        this.analyticsImpl = analyticsImpl;
    }

    /**
     * 首页数据接口请求
     * 230_api_homepage_index_v1_access
     */
    public void hpIndexStart() {
        analyticsImpl.commonResponseStart("230_api_homepage_index_v1_access");
    }

    /**
     * 首页数据接口响应成功
     * 230_api_homepage_index_v1_success
     * data：响应回来的数据
     */
    public void hpIndexSuccess(Object data) {
        analyticsImpl.commonResponseSuccess("230_api_homepage_index_v1_success", data);
    }

    /**
     * 首页搜索按钮点击
     * 230_search_button_click
     *
     * @param entrance 点击的入口
     * @param keywords 搜索关键词
     */
    public void searchBtnClick(EntranceEnum entrance, Object keywords) {
        // The map from formatMap goes through four helpers in turn: user level, first open,
        // entrance, then keywords. analytics is called last so that it receives the map after all
        // four have run.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleFirstOpen(params);
        analyticsImpl.moduleEntrance(params, entrance);
        analyticsImpl.moduleKeywords(params, keywords);
        analyticsImpl.analytics("230_search_button_click", params);
    }

    /**
     * 营销专题详情界面接口请求
     * 265_api_special_access
     *
     * @param specialId
     */
    public void marketSpecialDetailAccess(Object specialId) {
        Map<String,String> params = analyticsImpl.formatMap();
        // String.valueOf turns any id into text. For example 42 becomes "42", and a null id
        // becomes the four-letter text "null", so the map always gets a String value.
        params.put("special_id", String.valueOf(specialId));
        // Uses the map-taking overload of commonResponseStart, unlike hpIndexStart, so special_id
        // travels with the request event.
        analyticsImpl.commonResponseStart("265_api_special_access", params);
    }

    /**
     * 营销专题详情界面接口成功
     * 265_api_special_success
     *
     * @param specialId
     * @param data      响应回来的数据
     */
    public void marketSpecialDetailSuccess(Object specialId, Object data) {
        Map<String, String> params = analyticsImpl.formatMap();
        // This reports the _success event matching marketSpecialDetailAccess. special_id is set
        // the same way on both, so a request and its success can be paired by id.
        params.put("special_id", String.valueOf(specialId));
        // Passes both the response data and the id map, using the three-argument overload instead
        // of the two-argument one that hpIndexSuccess uses.
        analyticsImpl.commonResponseSuccess("265_api_special_success", data, params);
    }

    /* *******************************
     * 营销模块：闪购商品模块
     ********************************* */

    /**
     * 闪购版块限时抢购按钮点击
     * 265_flashSale_click_grab
     */
    public void marketSaleGrabClick() {
        // The three flash-sale clicks share one shape. Each builds a map with only moduleUserLevel
        // applied and sends it through analytics; they differ only in the event name.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.analytics("265_flashSale_click_grab", params);
    }

    /**
     * 闪购/秒杀商品-立即购买按钮点击
     * 265_flashSale_click_buy
     */
    public void marketSaleBuyClick() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.analytics("265_flashSale_click_buy", params);
    }

    /**
     * 闪购/秒杀商品-即将秒杀提醒按钮点击
     * 265_flashSale_click_remindMe
     */
    public void marketSaleRemindClick() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.analytics("265_flashSale_click_remindMe", params);
    }

    /* *******************************
     *  商品搜索
     ********************************* */

    /**
     * 商品搜索请求接口开始
     * 265_api_search_goods_access
     */
    public void searchProductAccess() {
        // Search request events add network type and first-open details but no user level. They
        // are sent through analytics rather than commonResponseStart.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(params);
        analyticsImpl.moduleFirstOpen(params);
        analyticsImpl.analytics("265_api_search_goods_access", params);
    }

    /**
     * 商品搜索请求接口响应成功
     * 265_api_search_goods_success
     *
     * @param responseTime 接口响应时间
     */
    public void searchProductSuccess(Object responseTime) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(params);
        analyticsImpl.moduleFirstOpen(params);
        // Only the _success variant records responseTime, and the caller supplies that value. This
        // class does not measure the time between the access and success calls.
        analyticsImpl.moduleResponseTime(params, responseTime);
        analyticsImpl.analytics("265_api_search_goods_success", params);
    }

    /**
     * 搜索结果页面，上拉加载更多请求接口开始
     * 265_api_searchResult_search_access
     */
    public void searchProductMoreAccess() {
        // Builds the same parameters as searchProductAccess, so only the event name tells an
        // initial search apart from a load-more request.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(params);
        analyticsImpl.moduleFirstOpen(params);
        analyticsImpl.analytics("265_api_searchResult_search_access", params);
    }

    /**
     * 搜索结果页面，上拉加载更多请求接口响应成功
     * 265_api_searchResult_search_success
     *
     * @param responseTime 接口响应时间
     */
    public void searchProductMoreSuccess(Object responseTime) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleNetworkType(params);
        analyticsImpl.moduleFirstOpen(params);
        analyticsImpl.moduleResponseTime(params, responseTime);
        analyticsImpl.analytics("265_api_searchResult_search_success", params);
    }

    @Override
    public void responseStart(String event) {
        // Matches the backend method name exactly, including case. An unlisted name sends nothing,
        // and a null name throws NullPointerException because a switch on a String dereferences
        // it.
        switch (event) {
            case "home.navigation":/* 首页导航接口 */
                analyticsImpl.commonResponseStart("265_api_navi_access");
                break;
            case "product.category.list.child":/* 分类页 */
                analyticsImpl.commonResponseStart("265_api_category_list_access");
                break;
            case "product.flashSale.get.one":/* 首页秒杀场次 */
                analyticsImpl.commonResponseStart("265_api_special_flashsaleColumn_access");
                break;
            case "search.product.youMayLike":/* 专有瀑布流接口 */
                analyticsImpl.commonResponseStart("265_api_special_youmaylike_access");
                break;
            case "search.product":/* 专有更多接口 */
                analyticsImpl.commonResponseStart("265_api_special_moreproducts_access");
                break;
            case "product.flashSale.list":/* 秒杀场次 */
                analyticsImpl.commonResponseStart("265_api_special_flashsaleList_access");
                break;
        }
    }

    @Override
    public void responseSuccess(String event, Object data) {
        // Uses the same six keys as responseStart, so each _access event has a matching _success
        // event. Adding a case to one switch but not the other leaves that request unpaired.
        switch (event) {
            case "home.navigation":/* 首页导航接口 */
                analyticsImpl.commonResponseSuccess("265_api_navi_success", data);
                break;
            case "product.category.list.child":/* 分类页 */
                analyticsImpl.commonResponseSuccess("265_api_category_list_success", data);
                break;
            case "product.flashSale.get.one":/* 首页秒杀场次 */
                analyticsImpl.commonResponseSuccess("265_api_special_flashsaleColumn_success", data);
                break;
            case "search.product.youMayLike":/* 专有瀑布流接口 */
                analyticsImpl.commonResponseSuccess("265_api_special_youmaylike_success", data);
                break;
            case "search.product":/* 专有更多接口 */
                analyticsImpl.commonResponseSuccess("265_api_special_moreproducts_success", data);
                break;
            case "product.flashSale.list":/* 秒杀场次 */
                analyticsImpl.commonResponseSuccess("265_api_special_flashsaleList_success", data);
                break;
        }
    }
}
