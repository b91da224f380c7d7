/*
 * Event ID strings for the home, market, special, search and category screens. ACCESS and SUCCESS
 * names pair up per request, while CLICK names mark single taps.
 */
package com.welvozo.api.analysis.analytics.api;

/**
 * @ClassName:MarketAnalyticsApi
 */
public class MarketAnalyticsApi {

    /**
     * 导航接口
     */
    public static final String MARKET_NAVIGATION_ACCESS = "265_api_navi_access";

    public static final String MARKET_NAVIGATION_SUCCESS = "265_api_navi_success";

    /**
     * 首页
     */

    public static final String HP_INDEX_ACCESS = "230_api_homepage_index_v1_access";

    public static final String HP_INDEX_SUCCESS = "230_api_homepage_index_v1_success";

    /**
     * More products
     */

    public static final String MARKET_MORE_SP_ACCESS = "265_api_special_moreproducts_access";


    public static final String MARKET_MORE_SP_SUCCESS = "265_api_special_moreproducts_success";

    /**
     * You may like
     */

    public static final String MARKET_MORE_YML_ACCESS = "265_api_special_youmaylike_access";

    public static final String MARKET_MORE_YML_SUCCESS = "265_api_special_youmaylike_success";

    /**
     * Please grab button click
     */
    public static final String MARKET_SALE_GRAB_CLICK = "265_flashSale_click_grab";

    /**
     * The three flash sale click IDs share one stem and differ only in the button name, so they
     * can be grouped by that stem in reports.
     */
    public static final String MARKET_SALE_REMIND_CLICK = "265_flashSale_click_remindMe";

    public static final String MARKET_SALE_BUY_CLICK = "265_flashSale_click_buy";

    /**
     * 专场
     */

    public static final String MARKET_SPECILA_DETAIL_ACCESS = "265_api_special_access";

    /**
     * Request pair for a single special page, separate from the more products and you may like
     * pairs.
     */
    public static final String MARKET_SPECILA_DETAIL_SUCCESS = "265_api_special_success";
    /**
     * 商品搜索
     */

    public static final String SEARCH_PRODUCT_ACCESS = "265_api_search_goods_access";

    public static final String SEARCH_PRODUCT_SUCCESS = "265_api_search_goods_success";

    public static final String SPECIAL_SALE_COLUMN_ACCESS = "265_api_special_flashsaleColumn_access";

    /**
     * Flash sale column request pair, kept apart from the flash sale clicks above.
     */
    public static final String SPECIAL_SALE_COLUMN_SUCCESS = "265_api_special_flashsaleColumn_success";

    /**
     * 分类列表
     */

    public static final String CATEGORY_LIST_ACCESS = "265_api_category_list_access";

    public static final String CATEGORY_LIST_SUCCESS = "265_api_category_list_success";

    /**
     * 商品关键字查询
     */
    public static final String SEARCH_PRODUCT_MORE_ACCESS = "265_api_searchResult_search_access";

    /**
     * This pair keeps its own stem, searchResult_search, apart from the search_goods pair above,
     * so the two searches are reported separately.
     */
    public static final String SEARCH_PRODUCT_MORE_SUCCESS = "265_api_searchResult_search_success";
    /**
     * 搜索按钮点击
     */

    public static final String SEARCH_BTN_CLICK = "230_search_button_click";
}
