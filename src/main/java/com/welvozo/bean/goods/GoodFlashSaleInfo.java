/*
 * Describes a goods item's flash-sale entry: its id, cover, nested price and stock objects, a
 * status code, and start and end times. writeToParcel and the Parcel constructor write and read
 * the seven fields in one shared order. The nested price and stock are handled by their own
 * Parcelable code and resolved with their own class loaders. status is the only field with a
 * setter, so it is the only value local code can change after the object is filled.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 闪购信息: the flash sale a goods item takes part in, with its own price and stock.
 */
public class GoodFlashSaleInfo implements Parcelable {

    private String id;
    private String cover;
    private GoodPriceInfo price;
    private GoodStockInfo stock;
    /**
     * 1 upcoming, 2 on sale, 3 ended.
     */
    private int status;
    /**
     * Epoch seconds.
     */
    private int start_time;
    /**
     * Paired with start_time in the same unit. Both are read and written as plain ints, and
     * nothing in this class converts them.
     */
    private int end_time;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public GoodPriceInfo getPrice() {
        return price;
    }

    public GoodStockInfo getStock() {
        return stock;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cover);
        // writeParcelable first records the object's class name. A null price or stock is written
        // as a null marker and read back as null by readParcelable.
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.stock, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
    }

    public GoodFlashSaleInfo() {
    }

    protected GoodFlashSaleInfo(Parcel in) {
        this.id = in.readString();
        this.cover = in.readString();
        // readParcelable uses this class loader to resolve the class name written by
        // writeParcelable, so the loader must be able to find GoodPriceInfo.
        this.price = in.readParcelable(GoodPriceInfo.class.getClassLoader());
        this.stock = in.readParcelable(GoodStockInfo.class.getClassLoader());
        this.status = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
    }

    public static final Parcelable.Creator<GoodFlashSaleInfo> CREATOR = new Parcelable.Creator<GoodFlashSaleInfo>() {
        @Override
        public GoodFlashSaleInfo createFromParcel(Parcel source) {
            return new GoodFlashSaleInfo(source);
        }

        @Override
        public GoodFlashSaleInfo[] newArray(int size) {
            return new GoodFlashSaleInfo[size];
        }
    };
}
