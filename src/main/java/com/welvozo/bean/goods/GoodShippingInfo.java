/*
 * Holds a good's shipping fee, weight, an integer import flag and a message, and moves them
 * through Android Parcels. writeToParcel and the Parcel constructor used by CREATOR keep the same
 * order: fee, is_imported, weight, message. isImported turns the raw integer into a boolean for
 * callers.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运费
 */

public class GoodShippingInfo implements Parcelable {

    private float fee;
    /**
     * Kept as an int rather than a boolean; only the value 1 counts as imported, as isImported
     * shows.
     */
    private int is_imported;
    private float weight;
    private String message;

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public int getIs_imported() {
        return is_imported;
    }

    public void setIs_imported(int is_imported) {
        this.is_imported = is_imported;
    }

    public GoodShippingInfo() {
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Compares with exactly 1, so 0, 2 or -1 all give false, and an object whose flag was never
     * set also gives false because the int starts at 0.
     */
    public boolean isImported(){
        return getIs_imported() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.fee);
        dest.writeInt(this.is_imported);
        dest.writeFloat(this.weight);
        // message may be null; writeString and readString carry a null through unchanged.
        dest.writeString(this.message);
    }

    protected GoodShippingInfo(Parcel in) {
        this.fee = in.readFloat();
        this.is_imported = in.readInt();
        this.weight = in.readFloat();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<GoodShippingInfo> CREATOR = new Parcelable.Creator<GoodShippingInfo>() {
        @Override
        public GoodShippingInfo createFromParcel(Parcel source) {
            return new GoodShippingInfo(source);
        }

        @Override
        public GoodShippingInfo[] newArray(int size) {
            return new GoodShippingInfo[size];
        }
    };
}
