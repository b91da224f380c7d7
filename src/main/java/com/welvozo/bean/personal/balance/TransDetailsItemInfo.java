package com.welvozo.bean.personal.balance;

/**
 * One balance log entry. The amounts are signed: positive is money in, negative money out.
 * lg_type matches a TranTabTypeEnum type; lg_add_time is epoch seconds.
 */
public class TransDetailsItemInfo {

    private String lg_id;
    private String lg_type;
    private String lg_type_name;
    private long lg_add_time;
    private float lg_av_amount;
    private float lg_freeze_amount;

    public String getLg_id() {
        return lg_id;
    }

    public String getLg_type() {
        return lg_type;
    }

    public String getLg_type_name() {
        return lg_type_name;
    }

    public long getLg_add_time() {
        return lg_add_time;
    }

    public float getLg_av_amount() {
        return lg_av_amount;
    }

    public float getLg_freeze_amount() {
        return lg_freeze_amount;
    }
}
