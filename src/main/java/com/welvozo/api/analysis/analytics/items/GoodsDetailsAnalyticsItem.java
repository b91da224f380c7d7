/*
 * Reports analytics for the product detail page: the page impression, button clicks, and the
 * access and success events of the API calls the page makes. The overridden responseStart and
 * responseSuccess turn an API action name into a pair of events that share a prefix. For example,
 * "product.detail" gives "265_api_product_detail_access" when the call starts and
 * "265_api_product_detail_success" when it succeeds. Click and impression methods build a map with
 * analyticsImpl.formatMap(), add fields through the module helpers, then send it under a fixed
 * name. Every event goes through the FlurryAnalyticsImpl passed to the constructor.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

public class GoodsDetailsAnalyticsItem extends AnalyticsItem {

    /**
     * Shared sender for all events here; it is set once in the constructor.
     */
    private FlurryAnalyticsImpl analyticsImpl;

    public GoodsDetailsAnalyticsItem(FlurryAnalyticsImpl analytics) {
        this.analyticsImpl = analytics;
    }

    // 商品详情页impression
    public void productDetailImpression(Object productid,EntranceEnum entrance) {
        // Builds the impression payload from goods id, user level, first-open and entrance, and
        // sends it with analytics rather than commonResponseStart.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleGoodsId(params, productid);
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleFirstOpen(params);
        analyticsImpl.moduleEntrance(params,entrance);
        analyticsImpl.analytics("230_product_detail_impression", params);
    }

    // 商品详情页信息加载开始
    public void goodsInfoViStart() {
        // Start and success methods come in pairs with the same event prefix, here
        // "230_api_goods_info_vi". The start form sends only the name, through
        // commonResponseStart.
        analyticsImpl.commonResponseStart("230_api_goods_info_vi_access");
    }

    // 商品详情页信息加载完成
    public void goodsInfoViSuccess(Object response) {
        // The response object is handed straight to commonResponseSuccess along with the success
        // event name.
        analyticsImpl.commonResponseSuccess("230_api_goods_info_vi_success", response);
    }
    /**
     * 商品推荐列表
     */
    public void goodDetailRecommomDetailAccess(){
        analyticsImpl.commonResponseStart("265_api_product_recommend_access");

    }
    /**
     * Success counterpart of goodDetailRecommomDetailAccess, reached from responseSuccess for
     * "search.product.recommend".
     */
    public void goodDetailRecommomDetailSuccess(Object response){
        analyticsImpl.commonResponseSuccess("265_api_product_recommend_success", response);
    }
    // 商品详情页商品为你推荐开始
    public void goodsStoreCommendStart() {
        // Triggered by responseStart for "search.product.youMayLike", despite the store-recommend
        // event name.
        analyticsImpl.commonResponseStart("230_api_goods_storerecommendlist_access");
    }

    // 商品详情页商品为你推荐完成
    public void goodsStoreCommendSuccess(Object response) {
        analyticsImpl.commonResponseSuccess("230_api_goods_storerecommendlist_success", response);
    }

    // 商品详情页商品评论开始
    public void goodsInfoEvaluateStart() {
        // Triggered for "product.comment.list"; the event name keeps the dot from the action name.
        analyticsImpl.commonResponseStart("265_api_product_comment.list_access");
    }

    // 商品详情页商品评论完成
    public void goodsInfoEvaluateSuccess(Object response) {
        analyticsImpl.commonResponseSuccess("265_api_product_comment.list_success", response);
    }

    // 商品详情页商品属性开始
    public void goodsInfoAttrStart() {
        analyticsImpl.commonResponseStart("230_api_goods_info_attributes_access");
    }

    // 商品详情页商品属性完成
    public void goodsInfoAttrSuccess(Object response) {
        analyticsImpl.commonResponseSuccess("230_api_goods_info_attributes_success", response);
    }

    // 商品详情页商品body开始
    public void goodsInfoBodyStart() {
        analyticsImpl.commonResponseStart("230_api_goods_info_body_access");
    }

    // 商品详情页商品body完成
    public void goodsInfoBodySuccess(Object response) {
        analyticsImpl.commonResponseSuccess("230_api_goods_info_body_success", response);
    }
    /**
     * sharetoearn button click
     * @param productId 商品id
     */
    public void sharEarnBtnClick(Object productId){

        // Carries only goods id and user level, with no entrance, and is sent with analytics.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleGoodsId(params, productId);
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.analytics("230sharetoearn_button_click", params);

    }
    // 商品详情页商品分享开始
    public void goodsShareStart() {
        analyticsImpl.commonResponseStart("230_api_goods_share_access");
    }

    // 商品详情页商品分享结束
    public void goodsShareSuccess(Object response) {
        analyticsImpl.commonResponseSuccess("230_api_goods_share_success", response);
    }

    /**
     * goods销售信息
     */
    public void goodsProductDetailV2Start(){
        analyticsImpl.commonResponseStart("265_api_product_detail_access");
    }

    /**
     * goods销售信息
     */
    public void goodsProductDetailV2Success(Object response){
        analyticsImpl.commonResponseSuccess("265_api_product_detail_success",response);
    }
    /**
     * Sends the coupon click with user level only; couponCollectClick below also adds the
     * entrance.
     */
    public void goodsDetailsCouponClick() {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.commonResponseStart("257_product_detail_click_coupon", params);
    }

    /**
     * 详情优惠券一键领取
     */
    public void couponCollectClick(EntranceEnum entrance) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleUserLevel(params);
        analyticsImpl.moduleEntrance(params,entrance);
        analyticsImpl.commonResponseStart("265_coupon_click_collect", params);
    }

    @Override
    public void responseStart(String api_action) {
        // Five actions delegate to the named helper methods and four send their event name inline.
        // Actions with no case send nothing, because there is no default branch.
        switch (api_action) {
            case "search.product.youMayLike":
                goodsStoreCommendStart();
                break;
            case "product.comment.list":
                goodsInfoEvaluateStart();
                break;
            case "product.member.share.add":
                goodsShareStart();
                break;
            case "search.product.recommend":
                goodDetailRecommomDetailAccess();
                break;
            case "product.detail":
                goodsProductDetailV2Start();
                break;

            // Each inline access name here has a matching success name in responseSuccess, so
            // adding an action means adding it to both switches.
            case "product.activity.list":
                analyticsImpl.commonResponseStart("265_api_product_activity_access");
                break;
            case "product.activity.coupon.get":
                analyticsImpl.commonResponseStart("257_api_apply.couponcode_access");
                break;
            case "product.cart.sku.count":
                analyticsImpl.commonResponseStart("265_api_product_count.cart_access");
                break;
            case "product.member.collect":
                analyticsImpl.commonResponseStart("265_api_product_collect_access");
                break;

        }
    }

    @Override
    public void responseSuccess(String api_action, Object response) {
        // Covers the same nine actions as responseStart in a different order. The order does not
        // matter, since each case ends in break.
        switch (api_action) {
            case "search.product.youMayLike":
                goodsStoreCommendSuccess(response);
                break;
            case "product.comment.list":
                goodsInfoEvaluateSuccess(response);
                break;
            case "product.member.share.add":
                goodsShareSuccess(response);
                break;
            case "product.detail":
                goodsProductDetailV2Success(response);
                break;
            case "search.product.recommend":
                goodDetailRecommomDetailSuccess(response);
                break;
            case "product.activity.list":
                analyticsImpl.commonResponseSuccess("265_api_product_activity_success", response);
                break;
            case "product.activity.coupon.get":
                analyticsImpl.commonResponseSuccess("257_api_apply.couponcode_success", response);
                break;
            case "product.cart.sku.count":
                analyticsImpl.commonResponseSuccess("265_api_product_count.cart_success", response);
                break;
            case "product.member.collect":
                analyticsImpl.commonResponseSuccess("265_api_product_collect_success", response);
                break;

        }
    }
}
