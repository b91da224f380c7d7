/*
 * Holds five float price figures for a good and carries them through Android Parcels. Plain
 * getters and setters read and write the fields, and the class computes nothing from them, so each
 * value is exactly what was last set or read. writeToParcel and the Parcel constructor reached
 * through CREATOR move the fields in one fixed order: sale, origin, market, commission, discount.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 价格
 */

public class GoodPriceInfo implements Parcelable {

    /**
     * All five price fields start at 0.0f after the no-argument constructor, so a price that was
     * never set reads as zero, not as missing.
     */
    private float sale;
    private float origin;
    private float market;
    private float commission;
    private float discount;

    public float getSale() {
        return sale;
    }

    public void setSale(float sale) {
        this.sale = sale;
    }

    public float getOrigin() {
        return origin;
    }

    public void setOrigin(float origin) {
        this.origin = origin;
    }

    public float getMarket() {
        return market;
    }

    public void setMarket(float market) {
        this.market = market;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public GoodPriceInfo() {
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the Parcel layout: the Parcel constructor reads the floats back
        // by position, so reordering or adding a field must be done in both places.
        dest.writeFloat(this.sale);
        dest.writeFloat(this.origin);
        dest.writeFloat(this.market);
        dest.writeFloat(this.commission);
        dest.writeFloat(this.discount);
    }

    protected GoodPriceInfo(Parcel in) {
        this.sale = in.readFloat();
        this.origin = in.readFloat();
        this.market = in.readFloat();
        this.commission = in.readFloat();
        this.discount = in.readFloat();
    }

    public static final Parcelable.Creator<GoodPriceInfo> CREATOR = new Parcelable.Creator<GoodPriceInfo>() {
        @Override
        public GoodPriceInfo createFromParcel(Parcel source) {
            return new GoodPriceInfo(source);
        }

        @Override
        public GoodPriceInfo[] newArray(int size) {
            return new GoodPriceInfo[size];
        }
    };
}
