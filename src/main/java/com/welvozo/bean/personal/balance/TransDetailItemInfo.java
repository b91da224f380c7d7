package com.welvozo.bean.personal.balance;

/**
 * One balance log entry in full: the list entry's fields plus its status text and descriptions.
 */
public class TransDetailItemInfo extends TransDetailsItemInfo {

    private String status;
    private String lg_desc;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getLg_desc() {
        return lg_desc;
    }

    public String getDesc() {
        return desc;
    }
}
