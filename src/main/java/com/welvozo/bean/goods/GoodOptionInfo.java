/*
 * Wraps one spec option's text value and makes it Parcelable, writing and reading the single
 * string in the same slot.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规格选项: one value of a spec, such as "Red" of "Color". Values are matched against speck_maps.
 */
public class GoodOptionInfo implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as a null string and comes back as null. Code that compares
        // values against speck_maps has to allow for that.
        dest.writeString(this.value);
    }

    public GoodOptionInfo() {
    }

    protected GoodOptionInfo(Parcel in) {
        this.value = in.readString();
    }

    public static final Parcelable.Creator<GoodOptionInfo> CREATOR = new Parcelable.Creator<GoodOptionInfo>() {
        @Override
        public GoodOptionInfo createFromParcel(Parcel source) {
            return new GoodOptionInfo(source);
        }

        @Override
        public GoodOptionInfo[] newArray(int size) {
            return new GoodOptionInfo[size];
        }
    };
}
