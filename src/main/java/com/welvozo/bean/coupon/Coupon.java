/*
 * Holds one coupon's fields as received and moves them between Android components through a
 * Parcel. writeToParcel and the Parcel constructor handle the same fields in the same order, which
 * differs from the declaration order. A new field must go into both at the same position, or every
 * later read shifts. formatValidTimeStr turns the validity window into display text, preferring
 * the numeric timestamps over the text times. The nested CountBean carries a stock string that
 * getStock turns into a number, treating an absent value as unlimited.
 */
package com.welvozo.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.LogUtils2;

public class Coupon implements Parcelable {

    private String id;             //	coupon id
    private String activity_id;    //	活动id
    private String name;           //	coupon name
    private String description;    //	coupon 描述
    private String start_time;
    private String end_time;
    private long start_timestamp;  //	开始时间戳
    private long end_timestamp;    //	结束时间戳

    private float minimum_spend;  //	最低消费
    private float reduced_amount; //	减免的金额
    private float amount;        //	面额

    private List<String> link;    //	关联商品
    private int is_available;    //	是否满足使用条件
    private String key;

    private int vip_only;
    private int reduction_type;

    private int receive;        //	是否已领取该券

    private CountBean count;
    /**
     * These two flags go through the Parcel like the server fields, each stored as one byte.
     */
    private boolean isExpand;
    private boolean isSelect;

    public List<String> getLink() {
        return link;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getVip_only() {
        return vip_only;
    }

    public void setVip_only(int vip_only) {
        this.vip_only = vip_only;
    }

    public float getMinimum_spend() {
        return minimum_spend;
    }

    public void setMinimum_spend(float minimum_spend) {
        this.minimum_spend = minimum_spend;
    }

    public float getReduced_amount() {
        return reduced_amount;
    }

    public void setReduced_amount(float reduced_amount) {
        this.reduced_amount = reduced_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    /**
     * Builds "start - end" text. When both timestamps are above zero, each is formatted by
     * DateFormatter. If either is zero or negative, or formatting throws (the exception is
     * logged), the text fields are used instead.
     */
    public String formatValidTimeStr() {
        try {
            if (start_timestamp > 0 && end_timestamp > 0) {
                return DateFormatter.format(start_timestamp) + " - " + DateFormatter.format(end_timestamp);
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        // In the fallback, a text time longer than nine characters loses its first nine, e.g. a
        // 16-character value keeps its last 7. Shorter values are kept whole, and a null one
        // appears as "null" through string concatenation.
        String tmps = start_time;
        String tmpe = end_time;
        tmps = (start_time != null && start_time.length() > 9) ? start_time.substring(9, start_time.length()) : tmps;
        tmpe = (end_time != null && end_time.length() > 9) ? end_time.substring(9, end_time.length()) : tmpe;
        return tmps + " - " + tmpe;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getReduction_type() {
        return reduction_type;
    }

    public void setReduction_type(int reduction_type) {
        this.reduction_type = reduction_type;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.activity_id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.reduction_type);
        dest.writeStringList(this.link);
        // count may be null; writeParcelable records that, and the constructor reads it back with
        // CountBean's class loader.
        dest.writeParcelable(this.count, flags);
        dest.writeFloat(this.minimum_spend);
        dest.writeFloat(this.reduced_amount);
        dest.writeFloat(this.amount);
        dest.writeInt(this.vip_only);
        dest.writeInt(this.receive);
        dest.writeString(this.key);
        dest.writeInt(this.is_available);
        dest.writeLong(this.start_timestamp);
        dest.writeLong(this.end_timestamp);
        // Each boolean is stored as a byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public Coupon() {
    }

    /**
     * CREATOR calls this to rebuild a coupon, reading each value in exactly the sequence
     * writeToParcel wrote it.
     */
    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.activity_id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.reduction_type = in.readInt();
        // createStringArrayList builds a new list matching what writeStringList stored, null
        // included.
        this.link = in.createStringArrayList();
        this.count = in.readParcelable(CountBean.class.getClassLoader());
        this.minimum_spend = in.readFloat();
        this.reduced_amount = in.readFloat();
        this.amount = in.readFloat();
        this.vip_only = in.readInt();
        this.receive = in.readInt();
        this.key = in.readString();
        this.is_available = in.readInt();
        this.start_timestamp = in.readLong();
        this.end_timestamp = in.readLong();
        this.isExpand = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    /**
     * The framework looks up this static CREATOR to rebuild a Coupon, or an array of them, from a
     * Parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * Keeps the stock value as a string; only getStock interprets it, telling an absent value
     * apart from a number.
     */
    public static class CountBean implements Parcelable {

        /**
         * 不传值为没限制
         */
        private String stock;

        /**
         * Parses stock into a number. Empty, null or the text "null" in any case means no limit
         * and gives Long.MAX_VALUE. Text that isn't a whole number, or one too large for a long,
         * gives 0. Examples: "25" gives 25, "NULL" gives Long.MAX_VALUE, "abc" gives 0.
         */
        public long getStock() {
            if (!TextUtils.isEmpty(stock) && !TextUtils.equals(stock.toLowerCase(), "null")) {
                try {
                    return Long.parseLong(stock);
                } catch (NumberFormatException e) {
                    return 0L;
                }
            }
            return Long.MAX_VALUE;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only field, written and read back as a single string.
            dest.writeString(this.stock);
        }

        public CountBean() {
        }

        protected CountBean(Parcel in) {
            this.stock = in.readString();
        }

        public static final Creator<CountBean> CREATOR = new Creator<CountBean>() {
            @Override
            public CountBean createFromParcel(Parcel source) {
                return new CountBean(source);
            }

            @Override
            public CountBean[] newArray(int size) {
                return new CountBean[size];
            }
        };
    }
}
