/*
 * Holds a product's sales figure and whether the current user has collected it, and passes both
 * through a Parcel: sale first, then collect, in the same order on write and read.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodCountInfo implements Parcelable {

    private float sale;//	销量
    private int collect;//	用户是否收藏 收藏了返回1,没有收藏返回0

    public float getSale() {
        return sale;
    }

    public void setSale(float sale) {
        this.sale = sale;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * Any value of 1 or more counts as collected, so 0 and negative values give false.
     */
    public boolean isCollected() {
        return collect >= 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.sale);
        dest.writeInt(this.collect);
    }

    public GoodCountInfo() {
    }

    protected GoodCountInfo(Parcel in) {
        this.sale = in.readFloat();
        this.collect = in.readInt();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GoodCountInfo> CREATOR = new Parcelable.Creator<GoodCountInfo>() {
        @Override
        public GoodCountInfo createFromParcel(Parcel source) {
            return new GoodCountInfo(source);
        }

        @Override
        public GoodCountInfo[] newArray(int size) {
            return new GoodCountInfo[size];
        }
    };
}
