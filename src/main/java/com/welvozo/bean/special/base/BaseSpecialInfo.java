/*
 * Models one configurable section of a special page, with title visibility, style, a more-link,
 * search settings and a generic list of items of type T. formatAdapterType maps the section's type
 * string to an AdapterItemType through SpecialItemType.formatSpecialType. For some types it
 * refines that choice by item count or by the MarketStyleInfo scroll and column values. Unknown or
 * unmapped types fall back to TYPE_NORMAL.
 */
package com.welvozo.bean.special.base;

import com.welvozo.adapter.speical.AdapterItemType;
import com.welvozo.adapter.speical.SpecialItemType;

import java.util.List;

public class BaseSpecialInfo<T> {

    private String id;
    private String special_id;
    private String title;
    /**
     * 0 means the title is shown and any other value hides it. isShowTitle and setShowTitle treat
     * this field as a boolean, and setShowTitle stores only 0 or 1.
     */
    private int hidden = 0;
    private String type;
    private String cover;
    private String method;
    private MarketStyleInfo style;
    private MarketItemMoreInfo more;
    private MarketSearchInfo search;

    /**
     * Only the value 1 makes isFilter return true.
     */
    private int filter;

    private List<T> item;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MarketStyleInfo getStyle() {
        return style;
    }

    public void setStyle(MarketStyleInfo style) {
        this.style = style;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public MarketSearchInfo getSearch() {
        return search;
    }

    public void setSearch(MarketSearchInfo search) {
        this.search = search;
    }

    public MarketItemMoreInfo getMore() {
        return more;
    }

    public void setMore(MarketItemMoreInfo more) {
        this.more = more;
    }

    public List<T> getItem() {
        return item;
    }

    public void setItem(List<T> item) {
        this.item = item;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public boolean isShowTitle() {
        return hidden == 0;
    }

    public void setShowTitle(boolean isShow) {
        if (isShow) {
            this.hidden = 0;
        } else {
            this.hidden = 1;

        }
    }

    public boolean isFilter() {
        return filter == 1;
    }

    /**
     * Null and empty lists both count as 0, so callers need no null check.
     */
    public int getItemCount() {
        if (item == null || item.isEmpty()) {
            return 0;
        }
        return item.size();
    }

    /*
    *格式化组件Type
     */
    public AdapterItemType formatAdapterType() {
        // A type string that formatSpecialType cannot map gives null here, and the method returns
        // TYPE_NORMAL before reaching the switch.
        SpecialItemType specialType = SpecialItemType.formatSpecialType(this.type);
        if (specialType == null) {
            return AdapterItemType.TYPE_NORMAL;
        }
        switch (specialType) {
            case TYPE_BLANK:
                return AdapterItemType.TYPE_BLANK;
            case TYPE_BANNER:  //广告轮播
                // Two or more items give TYPE_BANNER and exactly one gives TYPE_ACTIVITY. With
                // zero items this case does not return, so control continues into the
                // category-icon case, whose count check also fails and returns TYPE_NORMAL.
                if (getItemCount() >= 2) {
                    return AdapterItemType.TYPE_BANNER;
                } else if (getItemCount() == 1) {
                    return AdapterItemType.TYPE_ACTIVITY;
                }
            case TYPE_CATEGORY_ICON: //分类图标
                if (getItemCount() > 0) {
                    return AdapterItemType.TYPE_CATEGORY_ICON;
                }
                return AdapterItemType.TYPE_NORMAL;
            case TYPE_PRODUCT_FIXED:  //商品固定列
                // A null style skips both checks and gives TYPE_PRODUCT_VER_TWO. Scroll 1 gives
                // the horizontal type whatever the column value, and scroll 0 with column 1 gives
                // one column. For example, scroll 0 with column 3 gives TYPE_PRODUCT_VER_TWO.
                if (style != null && style.getScroll() == 1) {
                    return AdapterItemType.TYPE_PRODUCT_HOR_SCROLL;
                } else if (style != null && style.getScroll() == 0 && style.getColumn() == 1) {
                    return AdapterItemType.TYPE_PRODUCT_VER_ONE;
                } else {
                    return AdapterItemType.TYPE_PRODUCT_VER_TWO;
                }
            case TYPEE_SPECIAL_FIXED:  //专辑固定
                // Uses the same style rules as the product case, mapped to the album types.
                if (style != null && style.getScroll() == 1) {
                    return AdapterItemType.TYPE_SPECIAL_HOR;
                } else if (style != null && style.getScroll() == 0 && style.getColumn() == 1) {
                    return AdapterItemType.TYPE_SPECIAL_VER_ONE;
                } else {
                    return AdapterItemType.TYPE_SPECIAL_VER_MORE;
                }
            case TYPE_PRODUCT_BANNER:
                return AdapterItemType.TYPE_PRODUCT_TAB_LIST;
            case TYPE_PRODUCT_SEARCH:
                return AdapterItemType.TYPE_GOOD_SEARCH;
            case TYPE_PRODUCT_RECOMMEND:
                return AdapterItemType.TYPE_RECOMMEND;
            case TYPE_COUPON_FIXED:  //优惠券
                return AdapterItemType.TYPE_COUPON_ONE;
            case TYPE_FLASH_SALE: //限时抢购
                return AdapterItemType.TYPE_FLASH_SALE;
            case TYPE_FLASH_SALE_LIST:
                return AdapterItemType.FLASH_SALE_LIST;
            // Both of these types map to the same popular-product type.
            case FLASH_NEW_ARRIVED:
            case TYPE_POPULAR_PRODUCT://最火的商品
                return AdapterItemType.TYPE_POPULAR_PRODUCT;
            case TYPE_KEYWORD:
                return AdapterItemType.TYPE_HOT_KEYWORD;
            case TYPE_HISTORY_KEYWORD:
                return AdapterItemType.TYPE_HISTORY_KEYWORD;
        }

        // Reached for any SpecialItemType not listed in the switch.
        return AdapterItemType.TYPE_NORMAL;
    }

}
