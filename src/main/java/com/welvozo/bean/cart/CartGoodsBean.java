/*
 * Groups a list of Cart items under a type label and an edit flag, and derives comma-joined
 * strings from that list: all SKU ids, selected SKU ids, or selected "sku|quantity" pairs.
 * isAllCheck reports whether every item in the list is selected. The group is Parcelable: it
 * writes the type, the flag and the list in that order, and reads them back the same way, using
 * Cart.CREATOR for the items.
 */
package com.welvozo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class CartGoodsBean implements Parcelable {
    public static final String TYPE_CART_GOODS = "All";
    public static final String TYPE_CART_OUT_STOCK = "out of stock goods";

    /**
     * Defaults to TYPE_CART_GOODS; the other label defined here is TYPE_CART_OUT_STOCK.
     */
    public String goodType = TYPE_CART_GOODS;
    public boolean isEdit = false;
    public List<Cart> good_list;

    /**
     * 获取商品的所有skuID
     */
    public String getAllSkuIds() {
        // A null or empty list returns null. Otherwise each SKU id is appended with a trailing
        // comma, and the last comma is cut off, so ids A and B give "A,B". A null id appears as
        // the text "null".
        if (good_list != null && good_list.size() > 0) {
            String skuIds = "";
            for (int i = 0; i < good_list.size(); i++) {
                skuIds += good_list.get(i).getSku_id() + ",";
            }
            if (!TextUtils.isEmpty(skuIds) && skuIds.length() > 1) {
                return skuIds.substring(0, skuIds.length() - 1);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取选中商品的所有 skuID
     */
    public String getSelectSkuIds() {
        // Joins the same way as getAllSkuIds, but only for items whose isSelect is true. If no
        // item is selected, skuIds stays empty and the method returns null.
        if (good_list != null && good_list.size() > 0) {
            String skuIds = "";
            for (int i = 0; i < good_list.size(); i++) {
                if (good_list.get(i).isSelect()) {
                    skuIds += good_list.get(i).getSku_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(skuIds) && skuIds.length() > 1) {
                return skuIds.substring(0, skuIds.length() - 1);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 获取选中商品的 skuID|数量，以逗号分隔
     */
    public String getSelectCartIds() {
        // Unlike the two methods above, this returns an empty string, not null, when the list is
        // null or empty or has no selected item. Each selected item adds "sku_id|quantity", so S1
        // with quantity 2 and S2 with quantity 1 give "S1|2,S2|1".
        String cartIds = "";
        if (good_list != null && good_list.size() > 0) {
            for (int i = 0; i < good_list.size(); i++) {
                if (good_list.get(i).isSelect()) {
                    String goodNum = good_list.get(i).getSku_id() + "|" + good_list.get(i).getQuantity();
                    cartIds += goodNum + ",";
                }
            }
            if (!TextUtils.isEmpty(cartIds) && cartIds.length() > 1) {
                return cartIds.substring(0, cartIds.length() - 1);
            } else {
                cartIds = "";
            }
        }
        return cartIds;
    }

    /**
     * 是否选中所有的商品
     */
    public boolean isAllCheck() {
        // A null or empty list returns false, not true. Otherwise the scan stops at the first
        // unselected item.
        if (good_list == null || good_list.isEmpty()) {
            return false;
        }
        for (Cart info : good_list) {
            if (!info.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodType);
        // The boolean is stored as the byte 1 or 0, and the constructor treats any non-zero byte
        // as true.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        // Each Cart is written through its own writeToParcel, and the constructor rebuilds the
        // list with Cart.CREATOR.
        dest.writeTypedList(this.good_list);
    }

    public CartGoodsBean() {
    }

    protected CartGoodsBean(Parcel in) {
        this.goodType = in.readString();
        this.isEdit = in.readByte() != 0;
        this.good_list = in.createTypedArrayList(Cart.CREATOR);
    }

    public static final Parcelable.Creator<CartGoodsBean> CREATOR = new Parcelable.Creator<CartGoodsBean>() {
        @Override
        public CartGoodsBean createFromParcel(Parcel source) {
            return new CartGoodsBean(source);
        }

        @Override
        public CartGoodsBean[] newArray(int size) {
            return new CartGoodsBean[size];
        }
    };
}
