/*
 * Holds one shipment's tracking data for an order and moves it between Android components as a
 * Parcelable. Tracking events sit in detail_grouped, keyed by a day string, and each key holds the
 * DetailGrouped time and message pairs for that day. getExpressList flattens these into
 * OrderExpressBean rows, and getGoodsPcs totals the quantities of the GoodsBean entries. Each of
 * the three classes writes its fields to a Parcel in a fixed order, and its Parcel constructor
 * must read them back in exactly that order. Any field that is added or moved therefore has to
 * change on both sides together.
 */
package com.welvozo.bean.ship;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.ItemData;
import com.welvozo.bean.order.OrderExpressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LogisticsItem implements Parcelable {

    private String order_id;
    private String express_code;
    private String provider_code;
    private String provider_name;

    /**
     * Starts as an empty map so there is something to iterate before any setter runs.
     * setDetail_grouped may replace it with null, and both getExpressList and writeToParcel check
     * for that.
     */
    private Map<String, List<DetailGrouped>> detail_grouped = new HashMap<>();
    /**
     * Left null until set; getGoodsPcs treats a null list as zero items.
     */
    private List<GoodsBean> goods;

    public LogisticsItem() {

    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public String getProvider_code() {
        return provider_code;
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getProvider_name() {
        // Unlike the other getters, this one never returns null and gives an empty string instead.
        return provider_name == null ? "" : provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public Map<String, List<DetailGrouped>> getDetail_grouped() {
        return detail_grouped;
    }

    public void setDetail_grouped(Map<String, List<DetailGrouped>> detail_grouped) {
        this.detail_grouped = detail_grouped;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Flattens every day's events into one list and copies the map key into each row as its day.
     * Day groups come out in HashMap iteration order, not sorted, while events within a day keep
     * their list order. For example {"d1": [a, b]} gives two rows, both with day d1.
     */
    public List<OrderExpressBean> getExpressList() {
        List<OrderExpressBean> mList = new ArrayList<>();
        if (null != detail_grouped && !detail_grouped.isEmpty()) {
            Iterator<Map.Entry<String, List<DetailGrouped>>> iterator = detail_grouped.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<DetailGrouped>> next = iterator.next();
                // Skips a day whose list is null, which a parcel round trip produces when a null
                // list was written.
                if (next.getValue() != null) {
                    for (DetailGrouped value : next.getValue()) {
                        OrderExpressBean temp = new OrderExpressBean();
                        temp.setDay(next.getKey());
                        temp.setTime(value.getTime());
                        temp.setTrack(value.getMsg());
                        mList.add(temp);
                    }
                }
            }
        }
        return mList;
    }

    /**
     * Sums goods_num over all goods and skips null entries, so quantities 2 and 3 give 5 and a
     * null list gives 0. The int sum wraps around if the total exceeds Integer.MAX_VALUE.
     */
    public int getGoodsPcs() {
        int pcs = 0;
        if (null != goods) {
            for (GoodsBean good : goods) {
                if (null != good) {
                    pcs += good.getGoods_num();
                }
            }
        }
        return pcs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.express_code);
        dest.writeString(this.provider_code);
        dest.writeString(this.provider_name);
        // Writes the entry count first so the Parcel constructor knows how many key and list pairs
        // follow. A null map is written as 0 and comes back as an empty map, not null.
        dest.writeInt(this.detail_grouped == null ? 0 : this.detail_grouped.size());
        if (this.detail_grouped != null) {
            for (Map.Entry<String, List<DetailGrouped>> entry : this.detail_grouped.entrySet()) {
                // Each entry is written as its key string followed by its typed list, matching the
                // read loop in the Parcel constructor.
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        // Goods are written last. writeTypedList records a null list, and createTypedArrayList
        // then returns null for it.
        dest.writeTypedList(this.goods);
    }

    protected LogisticsItem(Parcel in) {
        this.order_id = in.readString();
        this.express_code = in.readString();
        this.provider_code = in.readString();
        this.provider_name = in.readString();
        int detailGroupedSize = in.readInt();
        // Sizes the map to the count just read, then reads exactly that many key and list pairs in
        // the order they were written.
        this.detail_grouped = new HashMap<String, List<DetailGrouped>>(detailGroupedSize);
        for (int i = 0; i < detailGroupedSize; i++) {
            String key = in.readString();
            List<DetailGrouped> value = in.createTypedArrayList(DetailGrouped.CREATOR);
            this.detail_grouped.put(key, value);
        }
        this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<LogisticsItem> CREATOR = new Creator<LogisticsItem>() {
        @Override
        public LogisticsItem createFromParcel(Parcel source) {
            return new LogisticsItem(source);
        }

        @Override
        public LogisticsItem[] newArray(int size) {
            return new LogisticsItem[size];
        }
    };

    /**
     * One tracking event, made of a time string and its message; getExpressList copies these into
     * an OrderExpressBean's time and track.
     */
    public static class DetailGrouped implements Parcelable {

        private String time;
        private String msg;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DetailGrouped() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order must match the DetailGrouped Parcel constructor below.
            dest.writeString(this.time);
            dest.writeString(this.msg);
        }

        protected DetailGrouped(Parcel in) {
            this.time = in.readString();
            this.msg = in.readString();
        }

        public static final Creator<DetailGrouped> CREATOR = new Creator<DetailGrouped>() {
            @Override
            public DetailGrouped createFromParcel(Parcel source) {
                return new DetailGrouped(source);
            }

            @Override
            public DetailGrouped[] newArray(int size) {
                return new DetailGrouped[size];
            }
        };
    }

    /**
     * One item in the shipment, with quantity, sale price, image and a list of spec entries;
     * getGoodsPcs reads only goods_num.
     */
    public static class GoodsBean implements Parcelable {

        private String goods_id;
        private String goods_name;
        private int goods_num;
        private float goods_sale_price;
        private String goods_image;

        private List<ItemData> goods_spec_name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }



        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public float getGoods_sale_price() {
            return goods_sale_price;
        }

        public void setGoods_sale_price(float goods_sale_price) {
            this.goods_sale_price = goods_sale_price;
        }

        public List<ItemData> getGoods_spec_name() {
            return goods_spec_name;
        }

        public void setGoods_spec_name(List<ItemData> goods_spec_name) {
            this.goods_spec_name = goods_spec_name;
        }

        public GoodsBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes strings, an int, a float, a string, then the spec list, and the constructor
            // reads the same sequence. A mismatch would shift every later value.
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_name);
            dest.writeInt(this.goods_num);
            dest.writeFloat(this.goods_sale_price);
            dest.writeString(this.goods_image);
            dest.writeTypedList(this.goods_spec_name);
        }

        protected GoodsBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_name = in.readString();
            this.goods_num = in.readInt();
            this.goods_sale_price = in.readFloat();
            this.goods_image = in.readString();
            this.goods_spec_name = in.createTypedArrayList(ItemData.CREATOR);
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }
}
