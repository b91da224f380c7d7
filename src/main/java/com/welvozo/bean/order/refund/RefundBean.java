/*
 * Holds a list of refund entries with four integer counters and lets the whole tree pass through
 * an Android Parcel. RefundBean writes its counters, then hands each ListBean to that entry's own
 * writeToParcel through a typed list, and each ListBean nests its GoodsSpecNameBean key/value
 * pairs the same way. Reading goes through each class's CREATOR into its protected Parcel
 * constructor, so every constructor must read fields in exactly the order its writeToParcel wrote
 * them.
 */
package com.welvozo.bean.order.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundBean implements Parcelable {

    private int total_count;
    private int total_page;
    private int per_page;
    private int page;
    /**
     * May be null; writeTypedList records a null list as a marker and createTypedArrayList gives
     * null back rather than an empty list.
     */
    private List<ListBean> list;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One refund entry. Its Parcel layout follows the order in writeToParcel, not the order the
     * fields are declared in, so a new field must go in at the same position in both writeToParcel
     * and the Parcel constructor.
     */
    public static class ListBean implements Parcelable {

        private String refund_id;
        private String refund_sn;
        private String buyer_name;
        private int refund_type;
        private int refund_state;
        /**
         * Both time values are longs and travel through writeLong/readLong, so their full 64-bit
         * width is kept.
         */
        private long add_time;
        private String store_name;
        private String goods_name;
        private String goods_image;
        private float goods_price;
        private int goods_num;
        private long refund_end_date;
        private float refund_amount;
        private List<GoodsSpecNameBean> goods_spec_name;

        public String getRefund_id() {
            return refund_id;
        }

        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }
        public int getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(int refund_state) {
            this.refund_state = refund_state;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }
        public String getRefund_sn() {
            return refund_sn;
        }

        public void setRefund_sn(String refund_sn) {
            this.refund_sn = refund_sn;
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

        public float getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(float refund_amount) {
            this.refund_amount = refund_amount;
        }


        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public int getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
        }



        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }


        public long getRefund_end_date() {
            return refund_end_date;
        }

        public void setRefund_end_date(long refund_end_date) {
            this.refund_end_date = refund_end_date;
        }


        public float getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(float goods_price) {
            this.goods_price = goods_price;
        }

        public List<GoodsSpecNameBean> getGoods_spec_name() {
            return goods_spec_name;
        }

        public void setGoods_spec_name(List<GoodsSpecNameBean> goods_spec_name) {
            this.goods_spec_name = goods_spec_name;
        }

        /**
         * A key/value pair written as two strings, key first; the fields are public and have no
         * accessors.
         */
        public static class GoodsSpecNameBean implements Parcelable {
            public String key;
            public String value;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.key);
                dest.writeString(this.value);
            }

            public GoodsSpecNameBean() {
            }

            protected GoodsSpecNameBean(Parcel in) {
                this.key = in.readString();
                this.value = in.readString();
            }

            /**
             * Typed-list readers such as createTypedArrayList in the ListBean constructor use this
             * to rebuild each element; newArray only allocates, leaving every slot null.
             */
            public static final Creator<GoodsSpecNameBean> CREATOR = new Creator<GoodsSpecNameBean>() {
                @Override
                public GoodsSpecNameBean createFromParcel(Parcel source) {
                    return new GoodsSpecNameBean(source);
                }

                @Override
                public GoodsSpecNameBean[] newArray(int size) {
                    return new GoodsSpecNameBean[size];
                }
            };
        }
        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the layout: goods_num follows goods_name and comes before
            // refund_amount, for example. Moving one write without the matching read would shift
            // every later read onto a value of the wrong type.
            dest.writeString(this.refund_id);
            dest.writeString(this.refund_sn);
            dest.writeString(this.goods_name);
            dest.writeInt(this.goods_num);
            dest.writeFloat(this.refund_amount);
            dest.writeString(this.goods_image);
            dest.writeInt(this.refund_type);
            dest.writeInt(this.refund_state);
            dest.writeString(this.buyer_name);
            dest.writeLong(this.add_time);
            dest.writeLong(this.refund_end_date);
            dest.writeFloat(this.goods_price);
            dest.writeString(this.store_name);
            dest.writeTypedList(this.goods_spec_name);
        }

        /**
         * Mirrors writeToParcel field for field, rebuilding goods_spec_name last through
         * GoodsSpecNameBean.CREATOR.
         */
        protected ListBean(Parcel in) {
            this.refund_id = in.readString();
            this.refund_sn = in.readString();
            this.goods_name = in.readString();
            this.goods_num = in.readInt();
            this.refund_amount = in.readFloat();
            this.goods_image = in.readString();
            this.refund_type = in.readInt();
            this.refund_state = in.readInt();
            this.buyer_name = in.readString();
            this.add_time = in.readLong();
            this.refund_end_date = in.readLong();
            this.goods_price = in.readFloat();
            this.store_name = in.readString();
            // Null if a null list was written, so getGoods_spec_name can return null.
            this.goods_spec_name = in.createTypedArrayList(GoodsSpecNameBean.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The counters go first and the entries last; the Parcel constructor below reads them in
        // this order.
        dest.writeInt(this.total_count);
        dest.writeInt(this.total_page);
        dest.writeInt(this.per_page);
        dest.writeInt(this.page);
        dest.writeTypedList(this.list);
    }

    public RefundBean() {
    }

    protected RefundBean(Parcel in) {
        this.total_count = in.readInt();
        this.total_page = in.readInt();
        this.per_page = in.readInt();
        this.page = in.readInt();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android looks up a static field with exactly this name to rebuild a RefundBean from a
     * Parcel, such as an Intent extra.
     */
    public static final Parcelable.Creator<RefundBean> CREATOR = new Parcelable.Creator<RefundBean>() {
        @Override
        public RefundBean createFromParcel(Parcel source) {
            return new RefundBean(source);
        }

        @Override
        public RefundBean[] newArray(int size) {
            return new RefundBean[size];
        }
    };
}
