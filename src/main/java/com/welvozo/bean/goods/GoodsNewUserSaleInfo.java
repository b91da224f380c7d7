/*
 * Holds an offer's identifiers and name as seven strings plus one float price, and carries them
 * through Android Parcels. writeToParcel and the Parcel constructor reached through CREATOR use
 * one fixed sequence, with only_price fourth, between only_id and sku_code. Strings that were
 * never set stay null and pass through the Parcel as null.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新用户专享价
 */

public class GoodsNewUserSaleInfo implements Parcelable {

    private String id;
    private String name;
    private String only_id;
    /**
     * The only numeric field; it is 0.0f until set, which cannot be told apart from a real zero
     * price.
     */
    private float only_price;
    private String sku_code;
    private String sku_id;
    private String spu_code;
    private String spu_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public float getOnly_price() {
        return only_price;
    }

    public void setOnly_price(float only_price) {
        this.only_price = only_price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpu_code() {
        return spu_code;
    }

    public void setSpu_code(String spu_code) {
        this.spu_code = spu_code;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.only_id);
        // Written with writeFloat in fourth position; if it moved, the constructor's readFloat at
        // that position would read bytes written for a string, and every later field would shift.
        dest.writeFloat(this.only_price);
        dest.writeString(this.sku_code);
        dest.writeString(this.sku_id);
        dest.writeString(this.spu_code);
        dest.writeString(this.spu_id);
    }

    /**
     * Leaves every string null and only_price at 0.0f; the setters fill in the values.
     */
    public GoodsNewUserSaleInfo() {
    }

    protected GoodsNewUserSaleInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.only_id = in.readString();
        this.only_price = in.readFloat();
        this.sku_code = in.readString();
        this.sku_id = in.readString();
        this.spu_code = in.readString();
        this.spu_id = in.readString();
    }

    public static final Creator<GoodsNewUserSaleInfo> CREATOR = new Creator<GoodsNewUserSaleInfo>() {
        @Override
        public GoodsNewUserSaleInfo createFromParcel(Parcel source) {
            return new GoodsNewUserSaleInfo(source);
        }

        @Override
        public GoodsNewUserSaleInfo[] newArray(int size) {
            return new GoodsNewUserSaleInfo[size];
        }
    };
}
