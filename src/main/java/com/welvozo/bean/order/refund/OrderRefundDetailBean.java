package com.welvozo.bean.order.refund;

import com.welvozo.bean.ItemData;

import java.util.List;

/**
 * A refund's details: amount, reason, goods line, the buyer's images and the progress steps.
 */
public class OrderRefundDetailBean {

    private String refund_sn;
    private float refund_amount;
    private String payment_code_desc;
    private String reason_info;
    private String add_time_str;
    private int goods_num;
    private String buyer_message;
    private String goods_image;
    private List<ItemData> goods_spec_name;
    private List<String> pic_info;
    private List<ProgressBean> progress;

    public String getRefund_sn() {
        return refund_sn;
    }

    public float getRefund_amount() {
        return refund_amount;
    }

    public String getPayment_code_desc() {
        return payment_code_desc;
    }

    public String getReason_info() {
        return reason_info;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public List<String> getPic_info() {
        return pic_info;
    }

    public List<ProgressBean> getProgress() {
        return progress;
    }

    /**
     * The chosen spec values, each quoted and followed by three spaces, as the other goods lines
     * show them: "Red" and "XL" give "\"Red\"   \"XL\"   ". No specs give "".
     */
    public String getSpecInfo() {
        StringBuilder builder = new StringBuilder();
        if (goods_spec_name != null) {
            for (ItemData spec : goods_spec_name) {
                if (spec != null) {
                    builder.append("\"").append(spec.value).append("\"").append("   ");
                }
            }
        }
        return builder.toString();
    }

    /**
     * One step of the refund's progress: its status title, a description and when it happened.
     */
    public static class ProgressBean {

        private String status;
        private String info;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }

        public String getTime() {
            return time;
        }
    }
}
