/*
 * Holds one page of GoodInfo items together with paging numbers, and passes them between Android
 * components as a Parcelable. The four ints are written first and the typed list last. The parcel
 * constructor rebuilds the list through GoodInfo.CREATOR, so GoodInfo must itself be Parcelable.
 */
package com.welvozo.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class WishBean implements Parcelable {

    public int page;
    public int per_page;
    public int total_count;
    public int total_page;
    public List<GoodInfo> list;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.per_page);
        dest.writeInt(this.total_count);
        dest.writeInt(this.total_page);
        // writeTypedList writes each element's own parcel data. A null list reads back as null,
        // not as an empty list.
        dest.writeTypedList(this.list);
    }

    public WishBean() {
    }

    protected WishBean(Parcel in) {
        this.page = in.readInt();
        this.per_page = in.readInt();
        this.total_count = in.readInt();
        this.total_page = in.readInt();
        this.list = in.createTypedArrayList(GoodInfo.CREATOR);
    }

    public static final Parcelable.Creator<WishBean> CREATOR = new Parcelable.Creator<WishBean>() {
        @Override
        public WishBean createFromParcel(Parcel source) {
            return new WishBean(source);
        }

        @Override
        public WishBean[] newArray(int size) {
            return new WishBean[size];
        }
    };
}
