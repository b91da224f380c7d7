/*
 * Models one order: ids, buyer and store, timestamps, money amounts as floats, a state code,
 * per-action permission flags, the shared ExtendOrderCommonBean and a list of ExtendOrderGoodsBean
 * lines. Gson fills the fields by name, with one key renamed by annotation. writeToParcel and the
 * Parcel constructor walk every field in one fixed order, nesting the common bean with
 * writeParcelable and the goods with writeTypedList, so the whole tree can be rebuilt from a
 * Parcel. isVipGoodsBag reads the goods list to flag orders that contain a line with
 * promotion_type 1.
 */
package com.welvozo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean implements Parcelable {
    public String order_id;
    public String order_sn;
    public String pay_sn;
    public String store_id;
    public String store_name;
    public String buyer_id;
    public String buyer_name;
    public String buyer_email;
    public long add_time;
    public String payment_code;
    public long payment_time;//支付时间
    public long finnshed_time;//完成时间
    public float discount;
    public float tax_amount;
    /**
     * Gson maps the JSON key estimated_tax onto this field; without the annotation it would look
     * for a key named estimated_tax_amount.
     */
    @SerializedName(value = "estimated_tax")
    public float estimated_tax_amount;
    public float goods_amount;
    public float order_amount;
    public float commission;
    public float shipping_fee;
    public float payment_difference;
    public int order_state;//订单状态：0(已取消)10(默认):未付款;20:已付款;30:已发货;40:已收货;
    public String order_cancel_day;
    public String order_cancel_day_remain;
    public String shipping_code;
    public String state_desc;  //	支付状态
    public String payment_name;//	支付类型
    public int goods_count;
    public ExtendOrderCommonBean extend_order_common;
    public List<ExtendOrderGoodsBean> extend_order_goods;
    public String coupon_key;
    public float coupon_amount;

    public boolean if_buyer_refund; //是否可以申请售后
    public boolean if_buyer_return; //是否可退货
    public boolean if_buyer_cancel; //是否可取消订单

    public boolean if_refund_cancel;//是否可退款
    public boolean if_buyer_refund_cancel;//是否可取消售后申请
    public boolean if_buyer_return_cancel;//是否可取消退换货申请
    public boolean if_confirm_later;
    public boolean if_receive;//是否可确认收货
    public boolean if_deliver;//查看物流
    public boolean if_pay;//是否可付款
    public boolean if_delete; //是否可删除
    public boolean if_evaluation; //是否可评论

    public String id;
    public String type;
    public String amount;
    public String info;
    public int status;


    /**
     * Named values for order_state; CLOSE through RECEIVED match the codes listed on that field,
     * and REFUND adds 50.
     */
    public static final int CLOSE = 0;
    public static final int NO_PAY = 10;
    public static final int PAY = 20;
    public static final int SENDED = 30;
    public static final int RECEIVED = 40;
    public static final int REFUND = 50;


    /**
     * Returns true as soon as one goods line reports isVipGoods and stops looking, so promotion
     * types [0, 1, 3] return true at index 1; a null or empty extend_order_goods gives false.
     */
    public boolean isVipGoodsBag() {
        boolean isVipGoods = false;
        // Taking the size up front lets a null list fall through the loop with zero passes instead
        // of throwing.
        int vipGoodsSize = extend_order_goods == null ? 0 : extend_order_goods.size();
        for (int i = 0; i < vipGoodsSize; i++) {
            if (extend_order_goods.get(i).isVipGoods()) {
                isVipGoods = true;
                break;
            }
        }
        return isVipGoods;
    }

    public OrderBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written in the same order that the Parcel constructor reads it; a new
        // field must go in at the same position in both, including positions after the nested
        // beans.
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeString(this.pay_sn);
        dest.writeString(this.store_id);
        dest.writeString(this.store_name);
        dest.writeString(this.buyer_id);
        dest.writeString(this.buyer_name);
        dest.writeString(this.buyer_email);
        dest.writeLong(this.add_time);
        dest.writeString(this.payment_code);
        dest.writeLong(this.payment_time);
        dest.writeLong(this.finnshed_time);
        dest.writeFloat(this.discount);
        dest.writeFloat(this.tax_amount);
        dest.writeFloat(this.estimated_tax_amount);
        dest.writeFloat(this.goods_amount);
        dest.writeFloat(this.order_amount);
        dest.writeFloat(this.commission);
        dest.writeFloat(this.shipping_fee);
        dest.writeFloat(this.payment_difference);
        dest.writeInt(this.order_state);
        dest.writeString(this.order_cancel_day);
        dest.writeString(this.order_cancel_day_remain);
        dest.writeString(this.shipping_code);
        dest.writeString(this.state_desc);
        dest.writeString(this.payment_name);
        dest.writeInt(this.goods_count);
        // writeParcelable writes the class name and then the bean, or a null marker, so a missing
        // extend_order_common comes back as null.
        dest.writeParcelable(this.extend_order_common, flags);
        // writeTypedList writes the size and then each ExtendOrderGoodsBean through its own
        // writeToParcel; a null list is written as -1 and read back as null.
        dest.writeTypedList(this.extend_order_goods);
        dest.writeString(this.coupon_key);
        dest.writeFloat(this.coupon_amount);
        // Twelve permission flags follow, one byte each: 1 for true, 0 for false.
        dest.writeByte(this.if_buyer_refund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_buyer_return ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_buyer_cancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_refund_cancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_buyer_refund_cancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_buyer_return_cancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_confirm_later ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_receive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_deliver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_pay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_delete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_evaluation ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.info);
        dest.writeInt(this.status);
    }

    protected OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.order_sn = in.readString();
        this.pay_sn = in.readString();
        this.store_id = in.readString();
        this.store_name = in.readString();
        this.buyer_id = in.readString();
        this.buyer_name = in.readString();
        this.buyer_email = in.readString();
        this.add_time = in.readLong();
        this.payment_code = in.readString();
        this.payment_time = in.readLong();
        this.finnshed_time = in.readLong();
        this.discount = in.readFloat();
        this.tax_amount = in.readFloat();
        this.estimated_tax_amount = in.readFloat();
        this.goods_amount = in.readFloat();
        this.order_amount = in.readFloat();
        this.commission = in.readFloat();
        this.shipping_fee = in.readFloat();
        this.payment_difference = in.readFloat();
        this.order_state = in.readInt();
        this.order_cancel_day = in.readString();
        this.order_cancel_day_remain = in.readString();
        this.shipping_code = in.readString();
        this.state_desc = in.readString();
        this.payment_name = in.readString();
        this.goods_count = in.readInt();
        // The class loader resolves the class name that writeParcelable stored for the common
        // bean.
        this.extend_order_common = in.readParcelable(ExtendOrderCommonBean.class.getClassLoader());
        // Each line is rebuilt by ExtendOrderGoodsBean.CREATOR, which must consume exactly the
        // bytes that the bean's writeToParcel produced, or every field after the list is misread.
        this.extend_order_goods = in.createTypedArrayList(ExtendOrderGoodsBean.CREATOR);
        this.coupon_key = in.readString();
        this.coupon_amount = in.readFloat();
        // Any nonzero byte reads as true, mirroring the 1 or 0 written for each flag.
        this.if_buyer_refund = in.readByte() != 0;
        this.if_buyer_return = in.readByte() != 0;
        this.if_buyer_cancel = in.readByte() != 0;
        this.if_refund_cancel = in.readByte() != 0;
        this.if_buyer_refund_cancel = in.readByte() != 0;
        this.if_buyer_return_cancel = in.readByte() != 0;
        this.if_confirm_later = in.readByte() != 0;
        this.if_receive = in.readByte() != 0;
        this.if_deliver = in.readByte() != 0;
        this.if_pay = in.readByte() != 0;
        this.if_delete = in.readByte() != 0;
        this.if_evaluation = in.readByte() != 0;
        this.id = in.readString();
        this.type = in.readString();
        this.amount = in.readString();
        this.info = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
