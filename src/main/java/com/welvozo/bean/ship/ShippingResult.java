/*
 * Wraps a list of Shipping options so the whole list can be parcelled as one object.
 */
package com.welvozo.bean.ship;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShippingResult implements Parcelable {


    public ArrayList<Shipping> shipping;

    public ShippingResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through Shipping.writeToParcel. A null list is recorded as such,
        // and createTypedArrayList reads it back as null, not as an empty list.
        dest.writeTypedList(this.shipping);
    }

    protected ShippingResult(Parcel in) {
        this.shipping = in.createTypedArrayList(Shipping.CREATOR);
    }

    public static final Creator<ShippingResult> CREATOR = new Creator<ShippingResult>() {
        @Override
        public ShippingResult createFromParcel(Parcel source) {
            return new ShippingResult(source);
        }

        @Override
        public ShippingResult[] newArray(int size) {
            return new ShippingResult[size];
        }
    };
}
