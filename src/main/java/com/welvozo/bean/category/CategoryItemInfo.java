/*
 * Holds a child category's id and name, and travels inside CategoryInfo's child list through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order, id then name, or the
 * two fields swap when a CategoryInfo is unpacked.
 */
package com.welvozo.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child category: one tab of the category screen. Its id is used as the search keyword.
 */
public class CategoryItemInfo implements Parcelable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public CategoryItemInfo() {
    }

    protected CategoryItemInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * CategoryInfo rebuilds its child list with this creator through createTypedArrayList.
     */
    public static final Parcelable.Creator<CategoryItemInfo> CREATOR = new Parcelable.Creator<CategoryItemInfo>() {
        @Override
        public CategoryItemInfo createFromParcel(Parcel source) {
            return new CategoryItemInfo(source);
        }

        @Override
        public CategoryItemInfo[] newArray(int size) {
            return new CategoryItemInfo[size];
        }
    };
}
