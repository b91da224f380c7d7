/*
 * Holds the two order payment outcomes, each with the fixed string reported to analytics through
 * getValue.
 */
package com.welvozo.api.analysis.analytics.enums;

public enum OrderPayResultEnum {

    PAY_SUCCESS("pay_success"),
    PAY_FAILTURE("pay_failture");

    private String value;

    OrderPayResultEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
