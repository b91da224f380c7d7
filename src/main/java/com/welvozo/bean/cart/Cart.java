/*
 * Holds one shopping-cart line item and lets Android pass it between components as a Parcelable.
 * The item carries its ids, display fields, price objects, flash sale, promotion, shipping and
 * stock info, quantity, spec lists and a selection flag. writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence. CREATOR is
 * the entry point the framework calls to rebuild an item. Selection is kept as an int and read
 * through isSelect, which CartGoodsBean uses when it builds id strings.
 */
package com.welvozo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.goods.GoodPriceInfo;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.bean.goods.GoodShippingInfo;
import com.welvozo.bean.goods.GoodStockInfo;

import java.util.ArrayList;

public class Cart implements Parcelable {

    private String cart_id;
    /**
     * Raw selection flag as received. isSelect counts only the value 1 as selected, so the default
     * 0 reads as unselected.
     */
    private int selected;
    private String cover;
    private String name;
    private GoodPriceInfo price;
    private float price_num;
    private GoodFlashSaleInfo flash_sale;
    private GoodPromotionInfo promotion;
    private long quantity;
    private GoodShippingInfo shipping;
    private String sku_id;
    private String spu_id;
    private String speck_map;
    /**
     * Nested string lists. They are parcelled with writeList, so the inner lists travel as generic
     * list values rather than as typed Parcelables.
     */
    private ArrayList<ArrayList<String>> specs;
    private GoodStockInfo stock;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GoodPriceInfo getPrice() {
        return price;
    }

    public void setPrice(GoodPriceInfo price) {
        this.price = price;
    }

    public float getPrice_num() {
        return price_num;
    }

    public void setPrice_num(float price_num) {
        this.price_num = price_num;
    }

    public GoodFlashSaleInfo getFlash_sale() {
        return flash_sale;
    }

    public void setFlash_sale(GoodFlashSaleInfo flash_sale) {
        this.flash_sale = flash_sale;
    }

    public GoodPromotionInfo getPromotion() {
        return promotion;
    }

    public void setPromotion(GoodPromotionInfo promotion) {
        this.promotion = promotion;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public GoodShippingInfo getShipping() {
        return shipping;
    }

    public void setShipping(GoodShippingInfo shipping) {
        this.shipping = shipping;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public String getSpeck_map() {
        return speck_map;
    }

    public void setSpeck_map(String speck_map) {
        this.speck_map = speck_map;
    }

    public ArrayList<ArrayList<String>> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<ArrayList<String>> specs) {
        this.specs = specs;
    }

    public GoodStockInfo getStock() {
        return stock;
    }

    public void setStock(GoodStockInfo stock) {
        this.stock = stock;
    }

    /**
     * Any value other than 1, such as 2 or -1, also counts as unselected.
     */
    public boolean isSelect() {
        return getSelected() == 1;//0为没有选中，1为选中
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads these values back by position. Adding,
        // removing or reordering a write here needs the same change there, or every later field is
        // read from the wrong offset.
        dest.writeString(this.cart_id);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeParcelable(this.price, flags);
        dest.writeFloat(this.price_num);
        dest.writeParcelable(this.flash_sale, flags);
        dest.writeParcelable(this.promotion, flags);
        dest.writeLong(this.quantity);
        // selected is written here, after quantity, not where it is declared among the fields; the
        // constructor reads it at this same point.
        dest.writeInt(this.selected);
        dest.writeParcelable(this.shipping, flags);
        dest.writeString(this.sku_id);
        dest.writeString(this.spu_id);
        dest.writeString(this.speck_map);
        dest.writeList(this.specs);
        dest.writeParcelable(this.stock, flags);
    }

    public Cart() {
    }

    /**
     * Mirror of writeToParcel. Each read consumes the next value in the parcel, so this sequence
     * must match the write sequence exactly.
     */
    protected Cart(Parcel in) {
        this.cart_id = in.readString();
        this.cover = in.readString();
        this.name = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the framework can find
        // that class and its CREATOR.
        this.price = in.readParcelable(GoodPriceInfo.class.getClassLoader());
        this.price_num = in.readFloat();
        this.flash_sale = in.readParcelable(GoodFlashSaleInfo.class.getClassLoader());
        this.promotion = in.readParcelable(GoodPromotionInfo.class.getClassLoader());
        this.quantity = in.readLong();
        this.selected = in.readInt();
        this.shipping = in.readParcelable(GoodShippingInfo.class.getClassLoader());
        this.sku_id = in.readString();
        this.spu_id = in.readString();
        this.speck_map = in.readString();
        // readList fills a list that already exists, so a new, empty outer list is created first.
        this.specs = new ArrayList<ArrayList<String>>();
        in.readList(this.specs, ArrayList.class.getClassLoader());
        this.stock = in.readParcelable(GoodStockInfo.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field. createFromParcel delegates to the protected
     * constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel source) {
            return new Cart(source);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
