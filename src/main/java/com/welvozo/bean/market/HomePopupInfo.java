/*
 * Holds five string fields for a popup entry, its own id, name and url plus a link type and a link
 * url, and carries them through Android Parcels. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor used by CREATOR reads them back in that order. The class does
 * not interpret link_type; each value is stored exactly as set.
 */
package com.welvozo.bean.market;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹屏广告位
 */

public class HomePopupInfo implements Parcelable {

    private String link_type;
    private String link_url;
    private String popup_id;
    private String popup_name;
    private String popup_url;

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPopup_id() {
        return popup_id;
    }

    public void setPopup_id(String popup_id) {
        this.popup_id = popup_id;
    }

    public String getPopup_name() {
        return popup_name;
    }

    public void setPopup_name(String popup_name) {
        this.popup_name = popup_name;
    }

    public String getPopup_url() {
        return popup_url;
    }

    public void setPopup_url(String popup_url) {
        this.popup_url = popup_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here pairs with the readString at the same position in the Parcel
        // constructor; a null field is written and restored as null.
        dest.writeString(this.link_type);
        dest.writeString(this.link_url);
        dest.writeString(this.popup_id);
        dest.writeString(this.popup_name);
        dest.writeString(this.popup_url);
    }

    /**
     * Leaves all five strings null until the setters run.
     */
    public HomePopupInfo() {
    }

    protected HomePopupInfo(Parcel in) {
        this.link_type = in.readString();
        this.link_url = in.readString();
        this.popup_id = in.readString();
        this.popup_name = in.readString();
        this.popup_url = in.readString();
    }

    public static final Parcelable.Creator<HomePopupInfo> CREATOR = new Parcelable.Creator<HomePopupInfo>() {
        @Override
        public HomePopupInfo createFromParcel(Parcel source) {
            return new HomePopupInfo(source);
        }

        @Override
        public HomePopupInfo[] newArray(int size) {
            return new HomePopupInfo[size];
        }
    };
}
