/*
 * Event ID strings for the product detail screen and the requests it makes. Names ending in ACCESS
 * and SUCCESS come in pairs, one pair per request, and the others mark clicks and impressions.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:GoodsDetailsAnalyticsApi
 */
public class GoodsDetailsAnalyticsApi {

    /**
     * ShopCardAnalyticsApi.API_COUPON_SELECT_ACCESS has this same ID string, so events logged with
     * either constant are counted together.
     */
    public static final String API_GOODS_DETAILS_GET_COUPON_ACCESS = "257_api_apply.couponcode_access";

    public static final String API_GOODS_DETAILS_GET_COUPON_SUCCESS = "257_api_apply.couponcode_success";

    /**
     * A click event, not part of a request pair.
     */
    public static final String GOODS_DETAILS_COUPON_CLICK = "257_product_detail_click_coupon";

    public static final String GOOD_DETAIL_RECOMMOM_DETAIL_ACCESS = "265_api_product_recommend_access";

    public static final String GOOD_DETAIL_RECOMMOM_DETAIL_SUCCESS = "265_api_product_recommend_success";

    /**
     * Cart count request pair.
     */
    public static final String PRODUCT_COUNT_CART_ACCESS="265_api_product_count.cart_access";

    public static final String PRODUCT_COUNT_CART_SUCCESS="265_api_product_count.cart_success";

    public static final String PRODUCT_COLLECT_ACCESS="265_api_product_collect_access";

    public static final String PRODUCT_COLLECT_SUCCESS="265_api_product_collect_success";

    public static final String COUPON_CLICK_COLLECT = "265_coupon_click_collect";
    /**
     *      * 商品详情
     */

    public static final String GOODS_INFO_BODY_ACCESS = "230_api_goods_info_body_access";

    public static final String GOODS_INFO_BODY_SUCCESS = "230_api_goods_info_body_success";

    public static final String GOODS_INFO_ATTR_ACCESS = "230_api_goods_info_attributes_access";
    /**
     * 商品属性和库存
     */
    public static final String GOODS_INFO_ATTR_SUCCESS = "230_api_goods_info_attributes_success";

    public static final String GOODS_INFO_VI_ACCESS = "230_api_goods_info_vi_access";

    public static final String GOODS_INFO_VI_SUCCESS = "230_api_goods_info_vi_success";

    /**
     * Despite the GOODS_INFO prefix, this pair's IDs use the product_comment.list stem.
     */
    public static final String GOODS_INFO_EVALUATE_ACCESS = "265_api_product_comment.list_access";

    public static final String GOODS_INFO_EVALUATE_SUCCESS = "265_api_product_comment.list_success";

    public static final String GOODS_STORE_COMMEND_ACCESS = "230_api_goods_storerecommendlist_access";

    public static final String GOODS_STORE_COMMEND_SUCCESS = "230_api_goods_storerecommendlist_success";
    /**
     * 商品穿上分享
     */
    public static final String GOODS_SHARE_ACCESS = "230_api_goods_share_access";

    public static final String GOODS_SHARE_SUCCESS = "230_api_goods_share_success";

    /**
     * 商品详情页
     */
    public static final String GOODS_PRODUCT_DETAIL_V2_ACCESS = "265_api_product_detail_access";

    /**
     * Detail page request pair; the ID strings drop the V2 that the field names carry.
     */
    public static final String GOODS_PRODUCT_DETAIL_V2_SUCCESS = "265_api_product_detail_success";

    /**
     * The ID strings of this pair use product_activity, so search reports under that stem rather
     * than under the field names.
     */
    public static final String API_GOODS_DETILA_COUPON_ACCESS="265_api_product_activity_access";

    public static final String API_GOODS_DETILA_COUPON_SUCCESS="265_api_product_activity_success";
     /**
     * 商品详情页面曝光
     */
     public static final String PRODUCT_DETAIL_IMPRESSION="230_product_detail_impression";


     /**
      * Standalone click event with no request pair.
      */
     public static final String SHARE_EARN_BTN_CLICK="230sharetoearn_button_click";
}
