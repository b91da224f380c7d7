package com.welvozo.bean.order.refund;

/**
 * A refund reason the user can pick; its id is sent with the refund request.
 */
public class RefundReasonInfo {

    private String reason_id;
    private String reason_info;
    /**
     * UI state only: whether the reason is the picked one in the popup.
     */
    private boolean checked;

    public String getReason_id() {
        return reason_id;
    }

    public String getReason_info() {
        return reason_info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
