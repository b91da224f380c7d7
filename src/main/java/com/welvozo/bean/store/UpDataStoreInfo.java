/*
 * Groups seven public string fields describing a store, covering ids, name, description, contact
 * handles and avatar, and makes them Parcelable. There are no getters or setters, so callers read
 * and assign the fields directly.
 */
package com.welvozo.bean.store;

import android.os.Parcel;
import android.os.Parcelable;

public class UpDataStoreInfo implements Parcelable {
    public String store_id;
    public String member_id;
    public String store_name;
    public String store_description;
    public String store_whatapp;
    public String store_facebook;
    public String store_avatar;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is these seven strings in this order, mirrored by the Parcel
        // constructor. It differs from StoreBean's order, which puts store_name before member_id,
        // so a parcel of one type cannot be read as the other.
        dest.writeString(this.store_id);
        dest.writeString(this.member_id);
        dest.writeString(this.store_name);
        dest.writeString(this.store_description);
        dest.writeString(this.store_whatapp);
        dest.writeString(this.store_facebook);
        dest.writeString(this.store_avatar);
    }

    public UpDataStoreInfo() {
    }

    protected UpDataStoreInfo(Parcel in) {
        this.store_id = in.readString();
        this.member_id = in.readString();
        this.store_name = in.readString();
        this.store_description = in.readString();
        this.store_whatapp = in.readString();
        this.store_facebook = in.readString();
        this.store_avatar = in.readString();
    }

    public static final Parcelable.Creator<UpDataStoreInfo> CREATOR = new Parcelable.Creator<UpDataStoreInfo>() {
        @Override
        public UpDataStoreInfo createFromParcel(Parcel source) {
            return new UpDataStoreInfo(source);
        }

        @Override
        public UpDataStoreInfo[] newArray(int size) {
            return new UpDataStoreInfo[size];
        }
    };
}
