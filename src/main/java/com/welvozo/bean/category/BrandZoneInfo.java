/*
 * Details of a single brand: its id, the id of its group, Chinese and English names and
 * descriptions, a cover and a website, all held as strings. Getters and setters exist for every
 * field except groupId. Parcelable support writes and reads all eight strings in declaration
 * order.
 */
package com.welvozo.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandZoneInfo implements Parcelable {

    private String id;
    private String groupId;
    private String cnDescribe;
    private String cnName;
    private String cover;
    private String enDescribe;
    private String enName;
    private String website;

    public String getCnDescribe() {
        return cnDescribe;
    }

    public void setCnDescribe(String cnDescribe) {
        this.cnDescribe = cnDescribe;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEnDescribe() {
        return enDescribe;
    }

    public void setEnDescribe(String enDescribe) {
        this.enDescribe = enDescribe;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight values are strings, so if the write order and the read order drift apart,
        // nothing fails. The values are silently swapped instead; for example, cnName could land
        // in cover.
        dest.writeString(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.cnDescribe);
        dest.writeString(this.cnName);
        dest.writeString(this.cover);
        dest.writeString(this.enDescribe);
        dest.writeString(this.enName);
        dest.writeString(this.website);
    }

    public BrandZoneInfo() {
    }

    /**
     * A null written with writeString comes back as null from readString, so unset fields stay
     * null after the round trip.
     */
    protected BrandZoneInfo(Parcel in) {
        this.id = in.readString();
        this.groupId = in.readString();
        this.cnDescribe = in.readString();
        this.cnName = in.readString();
        this.cover = in.readString();
        this.enDescribe = in.readString();
        this.enName = in.readString();
        this.website = in.readString();
    }

    /**
     * Used by the framework and by BrandGroupInfo's createTypedArrayList to rebuild each entry
     * through the protected constructor.
     */
    public static final Parcelable.Creator<BrandZoneInfo> CREATOR = new Parcelable.Creator<BrandZoneInfo>() {
        @Override
        public BrandZoneInfo createFromParcel(Parcel source) {
            return new BrandZoneInfo(source);
        }

        @Override
        public BrandZoneInfo[] newArray(int size) {
            return new BrandZoneInfo[size];
        }
    };
}
