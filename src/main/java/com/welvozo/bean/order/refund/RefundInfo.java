/*
 * Plain holder of an order object, a maximum refund amount held as a double and a list of reason
 * objects, with getters and setters only. It does not implement Parcelable, so it cannot be
 * written to a Parcel directly.
 */
package com.welvozo.bean.order.refund;

import java.util.List;

public class RefundInfo {

    private RefundOrderInfo order;
    private double max_refund_amount;
    /**
     * Stays null until set; no default list is created.
     */
    private List<RefundReasonInfo> refund_reason;

    public RefundOrderInfo getOrder() {
        return order;
    }

    public void setOrder(RefundOrderInfo order) {
        this.order = order;
    }

    public double getMax_refund_amount() {
        return max_refund_amount;
    }

    public void setMax_refund_amount(double max_refund_amount) {
        this.max_refund_amount = max_refund_amount;
    }

    public List<RefundReasonInfo> getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(List<RefundReasonInfo> refund_reason) {
        this.refund_reason = refund_reason;
    }

}
