/*
 * A named brand group with an id and its list of BrandZoneInfo entries. It is parcelled as the id,
 * then the name, then the list, and the Parcel constructor restores them in the same sequence.
 */
package com.welvozo.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BrandGroupInfo implements Parcelable {

    private String groupId;
    private String groupName;
    private List<BrandZoneInfo> detail;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<BrandZoneInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<BrandZoneInfo> detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        // The typed list is rebuilt in the constructor with BrandZoneInfo.CREATOR. Element order
        // and each element's own parcel layout carry over.
        dest.writeTypedList(this.detail);
    }

    public BrandGroupInfo() {
    }

    /**
     * Reads in the same order as writeToParcel writes. Any mismatch shifts every later value, so
     * the id could land in the name or the list could fail to read.
     */
    protected BrandGroupInfo(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.detail = in.createTypedArrayList(BrandZoneInfo.CREATOR);
    }

    public static final Parcelable.Creator<BrandGroupInfo> CREATOR = new Parcelable.Creator<BrandGroupInfo>() {
        @Override
        public BrandGroupInfo createFromParcel(Parcel source) {
            return new BrandGroupInfo(source);
        }

        @Override
        public BrandGroupInfo[] newArray(int size) {
            return new BrandGroupInfo[size];
        }
    };
}
