package com.welvozo.constants;

/**
 * The promotion a goods search is limited to, sent as "promotion_type". TYPE_NORMAL means no
 * limit and is never sent.
 */
public enum PromotionTypeEnum {

    TYPE_NORMAL(0),
    ;

    private int value;

    PromotionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
