package com.welvozo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One key/value pair, such as a spec name and its chosen value ("Color", "Red").
 */
public class ItemData implements Parcelable {

    public String key;
    public String value;

    /**
     * Key and value per non-null pair, each followed by three spaces: Color/Red and Size/XL give
     * "Color: Red   Size: XL   ". A null list gives "".
     */
    public static String formatItemData(List<ItemData> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (ItemData item : list) {
                if (item != null) {
                    builder.append(item.key).append(": ").append(item.value).append("   ");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public ItemData() {
    }

    protected ItemData(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel source) {
            return new ItemData(source);
        }

        @Override
        public ItemData[] newArray(int size) {
            return new ItemData[size];
        }
    };
}
