/*
 * Carries two nullable strings and marshals them through an Android Parcel so the pair can be
 * passed between components.
 */
package com.welvozo.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlInfo implements Parcelable {
    private String mall;
    private String www;

    public String getMall() {
        return mall;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes mall before www; the Parcel constructor reads them back in that same order, so
        // swapping either side would put each value into the other field.
        dest.writeString(this.mall);
        dest.writeString(this.www);
    }

    public UrlInfo() {
    }

    protected UrlInfo(Parcel in) {
        // readString gives back null where null was written, so unset fields stay null after the
        // round trip.
        this.mall = in.readString();
        this.www = in.readString();
    }

    public static final Parcelable.Creator<UrlInfo> CREATOR = new Parcelable.Creator<UrlInfo>() {
        @Override
        public UrlInfo createFromParcel(Parcel source) {
            return new UrlInfo(source);
        }

        @Override
        public UrlInfo[] newArray(int size) {
            return new UrlInfo[size];
        }
    };
}
