package com.welvozo.adapter.speical;

/**
 * 功    能：adapter item 类型
 */

public enum AdapterItemType {
    /**
     * Codes are the int values exposed through getValue(); each must stay unique, since lookup
     * returns the first match.
     */
    TYPE_NORMAL(100),//默认为标准类型
    TYPE_MENU_FILTER(101),//筛选菜单类型
    TYPE_TITLE(102),//头部文本类型
    TYPE_MORE(103),//列表的更多

    TYPE_BLANK(203),//空白高度
    TYPE_BANNER(204),//轮播图
    TYPE_ACTIVITY(205),//活动栏位
    TYPE_CATEGORY_ICON(206),//分类图标
    TYPE_PRODUCT_HOR_SCROLL(207),// 水平列表滚动
    TYPE_PRODUCT_VER_ONE(208),//单列
    TYPE_PRODUCT_VER_TWO(209),//双列
    TYPE_PRODUCT_TAB_LIST(210),// 商品 tablelist
    TYPE_SPECIAL_HOR(211),// 水平专题
    TYPE_SPECIAL_VER_ONE(222),// 垂直专题单个专题
    TYPE_SPECIAL_VER_MORE(223),// 垂直专题多个专题
    TYPE_COUPON_ONE(224),// 优惠券
    TYPE_FLASH_SALE(225),// 限时秒杀模块
    FLASH_SALE_LIST(226),// 限时秒杀模块 listview
    TYPE_RECOMMEND(227),// 推荐
    TYPE_POPULAR_PRODUCT(228),// 热门商品
    TYPE_GOOD_SEARCH(229),// 商品搜索
    TYPE_HOT_KEYWORD(230),// 热门关键词
    TYPE_HISTORY_KEYWORD(231);// 历史关键词

    private int value;

    AdapterItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over all constants. Any unknown code falls back to TYPE_NORMAL rather than
     * null.
     */
    public static AdapterItemType formatAdapterItemType(int value) {
        for (AdapterItemType type : AdapterItemType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return TYPE_NORMAL;
    }
}
