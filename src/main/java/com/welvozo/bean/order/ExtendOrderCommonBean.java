/*
 * Holds an order's shared details (ids, shipping time, message, receiver name and a nested
 * ReciverInfo) and flattens them into an Android Parcel so that OrderBean can carry them along.
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types, because the Parcel stores no field names.
 */
package com.welvozo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendOrderCommonBean implements Parcelable {

    public String order_id;

    public String store_id;
    public long shipping_time;
    public String order_message;
    public String reciver_name;

    public ReciverInfo reciver_info;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.store_id);
        dest.writeLong(this.shipping_time);
        dest.writeString(this.order_message);
        dest.writeString(this.reciver_name);
        // writeParcelable stores the class name before the contents, so a null reciver_info is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.reciver_info, flags);
    }

    public ExtendOrderCommonBean() {
    }

    protected ExtendOrderCommonBean(Parcel in) {
        this.order_id = in.readString();
        this.store_id = in.readString();
        this.shipping_time = in.readLong();
        this.order_message = in.readString();
        this.reciver_name = in.readString();
        // The class loader lets readParcelable resolve the ReciverInfo class name that
        // writeParcelable stored.
        this.reciver_info = in.readParcelable(ReciverInfo.class.getClassLoader());
    }

    public static final Creator<ExtendOrderCommonBean> CREATOR = new Creator<ExtendOrderCommonBean>() {
        @Override
        public ExtendOrderCommonBean createFromParcel(Parcel source) {
            return new ExtendOrderCommonBean(source);
        }

        @Override
        public ExtendOrderCommonBean[] newArray(int size) {
            return new ExtendOrderCommonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
