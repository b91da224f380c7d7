/*
 * Holds a receiver's phone numbers and address parts, builds one address line from them, and
 * parcels its five strings in a fixed order that writeToParcel and the Parcel constructor share.
 */
package com.welvozo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;

public class ReciverInfo implements Parcelable {
    public String phone;
    public String tel_phone;
    public String address;
    public String pin_code;
    public String area;
     /**
      * Collects address, area and pin_code in that order, skipping any that are null or empty, and
      * passes them to ListUtils.join with a comma separator; with address A, an empty area and
      * pin_code P, only A and P are joined. The phone fields are never included.
      */
     public String getFullAddress() {
         List<String>   address_do       =new ArrayList<>();

        if (!TextUtils.isEmpty(address)) {
            address_do.add(address);
        }
        if (!TextUtils.isEmpty(area)) {
            address_do.add(area);
        }
        if (!TextUtils.isEmpty(pin_code)) {
            address_do.add(pin_code);
        }
        return ListUtils.join(address_do, ",");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these five strings back in exactly this order.
        dest.writeString(this.phone);
        dest.writeString(this.tel_phone);
        dest.writeString(this.address);
        dest.writeString(this.pin_code);
        dest.writeString(this.area);
    }

    public ReciverInfo() {
    }

    protected ReciverInfo(Parcel in) {
        this.phone = in.readString();
        this.tel_phone = in.readString();
        this.address = in.readString();
        this.pin_code = in.readString();
        this.area = in.readString();
    }

    public static final Creator<ReciverInfo> CREATOR = new Creator<ReciverInfo>() {
        @Override
        public ReciverInfo createFromParcel(Parcel source) {
            return new ReciverInfo(source);
        }

        @Override
        public ReciverInfo[] newArray(int size) {
            return new ReciverInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
