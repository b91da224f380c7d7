/*
 * Describes one goods entry, as held in FlashSaleInfo's detail list: ids, name, cover, nested
 * flash-sale and stock objects, and an integer remind flag, all carried through Android Parcels.
 * The nested GoodFlashSaleInfo and GoodStockInfo are written with writeParcelable, which records
 * each object's class, and readParcelable rebuilds them using their class loaders. isRemind turns
 * the raw remind integer into a boolean.
 */
package com.welvozo.bean.market.flashsale;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.goods.GoodStockInfo;

public class FlashSaleGoodsInfo implements Parcelable {

    private String id;
    private String spu_id;
    private String name;
    private String cover;
    private GoodFlashSaleInfo flash_sale;
    private GoodStockInfo stock;
    /**
     * Kept as an int; only 1 means set, as isRemind shows.
     */
    private int remind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public GoodFlashSaleInfo getFlash_sale() {
        return flash_sale;
    }

    public void setFlash_sale(GoodFlashSaleInfo flash_sale) {
        this.flash_sale = flash_sale;
    }

    public GoodStockInfo getStock() {
        return stock;
    }

    public void setStock(GoodStockInfo stock) {
        this.stock = stock;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * True only for exactly 1; the default 0 and any other number, such as 2, give false, so
     * setRemind(1) is the way to make this return true.
     */
    public boolean isRemind(){
        return remind == 1;
    }

    public FlashSaleGoodsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order id, spu_id, name, cover, flash_sale, stock, remind must match the Parcel
        // constructor; flash_sale and stock go through writeParcelable, so they may be null.
        dest.writeString(this.id);
        dest.writeString(this.spu_id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        // flags is passed on unchanged, so the nested objects are written with the same flags as
        // this one.
        dest.writeParcelable(this.flash_sale, flags);
        dest.writeParcelable(this.stock, flags);
        dest.writeInt(this.remind);
    }

    protected FlashSaleGoodsInfo(Parcel in) {
        this.id = in.readString();
        this.spu_id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        // flash_sale is rebuilt with GoodFlashSaleInfo's class loader and must be read before
        // stock and remind.
        this.flash_sale = in.readParcelable(GoodFlashSaleInfo.class.getClassLoader());
        // stock follows flash_sale in the Parcel, and its own three longs sit inside its nested
        // block.
        this.stock = in.readParcelable(GoodStockInfo.class.getClassLoader());
        // remind is read last because it was written last; reading it earlier would take bytes
        // from the nested objects.
        this.remind = in.readInt();
    }

    public static final Parcelable.Creator<FlashSaleGoodsInfo> CREATOR = new Parcelable.Creator<FlashSaleGoodsInfo>() {
        @Override
        public FlashSaleGoodsInfo createFromParcel(Parcel source) {
            return new FlashSaleGoodsInfo(source);
        }

        @Override
        public FlashSaleGoodsInfo[] newArray(int size) {
            return new FlashSaleGoodsInfo[size];
        }
    };
}
