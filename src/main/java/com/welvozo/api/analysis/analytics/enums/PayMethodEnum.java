/*
 * Maps a payment type code to one of three payment methods for analytics, each carrying the string
 * reported through getValue.
 */
package com.welvozo.api.analysis.analytics.enums;

import android.text.TextUtils;

public enum PayMethodEnum {

    //支付方式（余额，paytm,cod）
    PAY_BALANCE("balance"),
    PAY_PAYTM("paytm"),
    PAY_COD("COD");

    private String value;

    PayMethodEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static PayMethodEnum getPayMethod(String payTypeNo){
        // Null or empty codes count as paytm.
        if (TextUtils.isEmpty(payTypeNo)){
            return PayMethodEnum.PAY_PAYTM;
        }
        switch (payTypeNo){
            case "paytm":
                return PayMethodEnum.PAY_PAYTM;
            case "cod":
            case "COD":
                return PayMethodEnum.PAY_COD;
            // Any other code becomes balance, including "balance" itself and also a differently
            // cased "Paytm", because matching is case-sensitive.
            default:
                return PayMethodEnum.PAY_BALANCE;
        }
    }
}
