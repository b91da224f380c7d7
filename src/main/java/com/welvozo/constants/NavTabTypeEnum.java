/*
 * Maps integer tab type codes 0 through 4 to enum constants, and getValue maps each constant back
 * to its code.
 */
package com.welvozo.constants;

public enum NavTabTypeEnum {
    //首页配置
    TYPE_NORMAL(0),
    //专场
    TYPE_SPECIAL(1),
    //分类
    TYPE_CATEGORY(2),
    //优惠券
    TYPE_COUPON(3),
    //秒杀
    TYPE_SALE(4);

    private int value;

    private NavTabTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 to 4 map to their own constants. Zero and every unknown code, negative or above 4,
     * fall back to TYPE_NORMAL. So getTabType(x.getValue()) returns x for each constant and never
     * returns null.
     */
    public static NavTabTypeEnum getTabType(int value) {
        NavTabTypeEnum tabType;
        switch (value) {
            case 1: {
                tabType = TYPE_SPECIAL;
                break;
            }
            case 2: {
                tabType = TYPE_CATEGORY;
                break;
            }
            case 3: {
                tabType = TYPE_COUPON;
                break;
            }
            case 4: {
                tabType = TYPE_SALE;
                break;
            }
            default: {
                tabType = TYPE_NORMAL;
                break;
            }
        }
        return tabType;
    }
}
