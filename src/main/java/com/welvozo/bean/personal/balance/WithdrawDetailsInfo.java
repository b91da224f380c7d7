/*
 * Describes one withdrawal by id, serial, amount, card, payment state and two times, exposed only
 * through getters. pdc_payment_state holds the state as a code, and pdc_payment_state_str holds
 * its display text.
 */
package com.welvozo.bean.personal.balance;

/**
 * One withdrawal (提现). pdc_payment_state "0" means not yet paid out; the timestamps are epoch
 * seconds.
 */
public class WithdrawDetailsInfo {

    private String pdc_id;
    private String pdc_sn;
    private String pdc_amount;
    private String pdc_bank_no;
    /**
     * This is a string, so the not-yet-paid check compares against the text "0", not the number 0.
     */
    private String pdc_payment_state;
    private String pdc_payment_state_str;
    private long pdc_add_timestamp;
    /**
     * Same epoch-second unit as pdc_add_timestamp. For java.util.Date, multiply by 1000:
     * 1700000000 becomes 1700000000000 ms.
     */
    private long pdc_payment_timestamp;

    public String getPdc_id() {
        return pdc_id;
    }

    public String getPdc_sn() {
        return pdc_sn;
    }

    public String getPdc_amount() {
        return pdc_amount;
    }

    public String getPdc_bank_no() {
        return pdc_bank_no;
    }

    public String getPdc_payment_state() {
        return pdc_payment_state;
    }

    public String getPdc_payment_state_str() {
        return pdc_payment_state_str;
    }

    public long getPdc_add_timestamp() {
        return pdc_add_timestamp;
    }

    public long getPdc_payment_timestamp() {
        return pdc_payment_timestamp;
    }
}
