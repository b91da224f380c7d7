/*
 * Lists the reasons a dialog or page was closed, each paired with the exact string that goes into
 * analytics events.
 */
package com.welvozo.api.analysis.analytics.enums;

public  enum CloseTypeEnum {
    CLICK_CLOSE( "click_close"),
    FEEDBACK("feedback"),
    ENTER_GP("enter_GP"),
    REGISTER_BTN("register_button"),
    LOGIN_SUCCESS("login_success"),
    FORGET_BTN("forget_button"),
    BACK_BTN("back_button"),
    SYSTEM("system"),
    OTHERS("others"),
    BIND_SUCCESS("bind_success"),
    VIEW_GOODIE_BAG("view_goodie_bag"),
    JOIN_VIP_BTN("join_vip_button"),
    HIGH_CASHBACK_PRODUCT("high_cashback_product"),
    BACK("back"),
    SKIP("skip");
    /**
     * Set once by the constructor; getValue returns it as is, so renaming a constant does not
     * change what is reported.
     */
    private String value;
    CloseTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
