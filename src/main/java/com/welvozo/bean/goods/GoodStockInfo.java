/*
 * Holds three long stock counters for a good and moves them through Android Parcels in the order
 * sale, residue, origin. The only declared constructor is the protected Parcel one, so code
 * outside this package and its subclasses cannot call new directly and gets instances from
 * CREATOR.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 库存
 */

public class GoodStockInfo implements Parcelable {

    private long sale;
    private long residue;
    private long origin;

    public long getSale() {
        return sale;
    }

    public void setSale(long sale) {
        this.sale = sale;
    }

    public long getResidue() {
        return residue;
    }

    public void setResidue(long residue) {
        this.residue = residue;
    }

    public long getOrigin() {
        return origin;
    }

    public void setOrigin(long origin) {
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The counts are written as 64-bit longs, and the constructor reads them back in this same
        // order.
        dest.writeLong(this.sale);
        dest.writeLong(this.residue);
        dest.writeLong(this.origin);
    }

    protected GoodStockInfo(Parcel in) {
        this.sale = in.readLong();
        this.residue = in.readLong();
        this.origin = in.readLong();
    }

    public static final Parcelable.Creator<GoodStockInfo> CREATOR = new Parcelable.Creator<GoodStockInfo>() {
        @Override
        public GoodStockInfo createFromParcel(Parcel source) {
            return new GoodStockInfo(source);
        }

        @Override
        public GoodStockInfo[] newArray(int size) {
            return new GoodStockInfo[size];
        }
    };
}
