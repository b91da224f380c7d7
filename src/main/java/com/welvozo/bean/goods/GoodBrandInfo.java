/*
 * Holds a goods item's brand as id, name and cover text and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (id, then name, then cover), because a Parcel is read back by position and not by field
 * name.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The brand of a goods item; its id and name open the brand's goods list.
 */
public class GoodBrandInfo implements Parcelable {

    private String id;
    private String name;
    private String cover;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. A new field must be appended at the same position both
        // here and in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
    }

    public GoodBrandInfo() {
    }

    protected GoodBrandInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
    }

    /**
     * Android finds CREATOR by name through reflection when it rebuilds instances, so it must stay
     * public static final and keep this name.
     */
    public static final Parcelable.Creator<GoodBrandInfo> CREATOR = new Parcelable.Creator<GoodBrandInfo>() {
        @Override
        public GoodBrandInfo createFromParcel(Parcel source) {
            return new GoodBrandInfo(source);
        }

        @Override
        public GoodBrandInfo[] newArray(int size) {
            return new GoodBrandInfo[size];
        }
    };
}
