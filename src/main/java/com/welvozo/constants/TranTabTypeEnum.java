/*
 * Ties each transaction type constant to a string equal to its own name, which getType returns.
 */
package com.welvozo.constants;

public enum TranTabTypeEnum {

    cash_in("cash_in"),

    cash_out("cash_out"),

    admin_cash_in("admin_cash_in"),

    cash_out_apply("cash_out_apply"),


    //支付订单付款 event
    order_pay("order_pay"),

    //订单退款 event
    order_refund("order_refund"),

    //拒绝提现 event
    admin_declined_cash_out_apply("admin_declined_cash_out_apply"),

    ;

    TranTabTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    private String type;
}
