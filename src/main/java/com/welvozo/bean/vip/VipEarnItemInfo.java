/*
 * Carries one VIP earning entry, an image address and a line of text, through Android parcels.
 * writeToParcel and the Parcel constructor move the two strings in the same order, and CREATOR
 * rebuilds instances from them.
 */
package com.welvozo.bean.vip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way a VIP earns, shown as an icon and a line of text.
 */
public class VipEarnItemInfo implements Parcelable {

    private String cover;
    private String description;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, cover first and then description; if
        // either order changes, the two fields swap.
        dest.writeString(this.cover);
        dest.writeString(this.description);
    }

    public VipEarnItemInfo() {
    }

    protected VipEarnItemInfo(Parcel in) {
        this.cover = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<VipEarnItemInfo> CREATOR = new Parcelable.Creator<VipEarnItemInfo>() {
        @Override
        public VipEarnItemInfo createFromParcel(Parcel source) {
            return new VipEarnItemInfo(source);
        }

        @Override
        public VipEarnItemInfo[] newArray(int size) {
            return new VipEarnItemInfo[size];
        }
    };
}
