/*
 * Carries a promotion's type, status and value and moves them through a Parcel in a fixed order:
 * two ints, then a string. The fields have getters but no setters.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 促销信息: a goods promotion. Type 1 marks VIP goods; status 1 means it is shown, with value as
 * the discount percent ("20" shows as "20%").
 */
public class GoodPromotionInfo implements Parcelable {

    private int type;
    private int status;
    /**
     * Kept as text. Nothing here parses it, so a non-numeric value passes through unchanged to
     * whatever formats it.
     */
    private String value;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type and status are both ints. Swapping them here or in the Parcel constructor would
        // compile and run, but it would silently exchange the two values.
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.value);
    }

    public GoodPromotionInfo() {
    }

    protected GoodPromotionInfo(Parcel in) {
        this.type = in.readInt();
        this.status = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<GoodPromotionInfo> CREATOR = new Parcelable.Creator<GoodPromotionInfo>() {
        @Override
        public GoodPromotionInfo createFromParcel(Parcel source) {
            return new GoodPromotionInfo(source);
        }

        @Override
        public GoodPromotionInfo[] newArray(int size) {
            return new GoodPromotionInfo[size];
        }
    };
}
