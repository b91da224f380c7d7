/*
 * Distinguishes a first OTP send from a resend, each with the string reported to analytics through
 * getValue.
 */
package com.welvozo.api.analysis.analytics.enums;

public enum SendOTPTypeEnum {


    SEND_OTP("send_otp"),
    RESEND_OTP("resend_otp");

    private String value;

    SendOTPTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
