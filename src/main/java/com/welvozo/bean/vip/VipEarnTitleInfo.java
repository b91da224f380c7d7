package com.welvozo.bean.vip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The heading block of the VIP earnings list. The app reads none of its fields, so none are
 * kept; it exists so the parcelled VIP detail keeps its shape.
 */
public class VipEarnTitleInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public VipEarnTitleInfo() {
    }

    protected VipEarnTitleInfo(Parcel in) {
    }

    public static final Parcelable.Creator<VipEarnTitleInfo> CREATOR = new Parcelable.Creator<VipEarnTitleInfo>() {
        @Override
        public VipEarnTitleInfo createFromParcel(Parcel source) {
            return new VipEarnTitleInfo(source);
        }

        @Override
        public VipEarnTitleInfo[] newArray(int size) {
            return new VipEarnTitleInfo[size];
        }
    };
}
