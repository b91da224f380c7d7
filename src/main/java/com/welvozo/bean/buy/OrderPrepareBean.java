/*
 * Holds the data returned when preparing an order: prize, address, coupon, goods list, fees,
 * amounts and commission. getSKUStr turns the goods list into a JSON array of SKU id and quantity
 * pairs, and the Parcel methods carry every field, including nested parcelables and the typed
 * goods list.
 */
package com.welvozo.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.SKU;
import com.welvozo.bean.prize.PrizeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.StringUtils;

/**
 * 下单初始化
 */
public class OrderPrepareBean implements Parcelable {
  public PrizeInfo award;
  public AddressInfo address_info;
  public Coupon coupon;
  public List<GoodInfo> goods_list;
  public float shipping_fee;
  public int goods_quantity;
  public float goods_amount;
  public float discount;
  public float tax_amount;
  /**
   * Gson fills this field from the JSON key estimated_tax, so renaming the field does not change
   * the key.
   */
  @SerializedName("estimated_tax")
  public float estimated_tax_amount;
  public float order_amount;

  public String commission; //佣金

  public String getSKUStr() {
    List<SKU> skus = new ArrayList<>();
    if (goods_list != null) {
      // A null goods_list yields an empty array. Each item whose id passes StringUtils.isNumeric
      // becomes an SKU and the others are dropped, so ids "12" and "abc" with quantities 2 and 1
      // give a single SKU with id 12 and quantity 2.
      for (int i = 0; i < goods_list.size(); i++) {
        SKU sku = new SKU();
        String id = goods_list.get(i).getId();
        if (StringUtils.isNumeric(id)) {
          sku.id = Long.parseLong(id);
          sku.quantity = goods_list.get(i).getQuantity();
          skus.add(sku);
        }
      }
    }
    return JsonUtils.toJson(skus);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write sequence starts with coupon and award and ends with goods_list and commission rather
   * than following declaration order; the constructor must read the same sequence.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.coupon, flags);
    dest.writeParcelable(this.award, flags);
    dest.writeFloat(this.shipping_fee);
    dest.writeInt(this.goods_quantity);
    dest.writeFloat(this.goods_amount);
    dest.writeFloat(this.discount);
    dest.writeFloat(this.tax_amount);
    dest.writeFloat(this.estimated_tax_amount);
    dest.writeFloat(this.order_amount);
    dest.writeParcelable(this.address_info, flags);
    dest.writeTypedList(this.goods_list);
    dest.writeString(this.commission);
  }

  public OrderPrepareBean() {
  }

  protected OrderPrepareBean(Parcel in) {
    this.coupon = in.readParcelable(Coupon.class.getClassLoader());
    this.award = in.readParcelable(PrizeInfo.class.getClassLoader());
    this.shipping_fee = in.readFloat();
    this.goods_quantity = in.readInt();
    this.goods_amount = in.readFloat();
    this.discount = in.readFloat();
    this.tax_amount = in.readFloat();
    this.estimated_tax_amount = in.readFloat();
    this.order_amount = in.readFloat();
    this.address_info = in.readParcelable(AddressInfo.class.getClassLoader());
    // createTypedArrayList pairs with writeTypedList and uses GoodInfo.CREATOR for each item; a
    // null list written above comes back as null.
    this.goods_list = in.createTypedArrayList(GoodInfo.CREATOR);
    this.commission = in.readString();
  }

  public static final Creator<OrderPrepareBean> CREATOR = new Creator<OrderPrepareBean>() {
    @Override public OrderPrepareBean createFromParcel(Parcel source) {
      return new OrderPrepareBean(source);
    }

    @Override public OrderPrepareBean[] newArray(int size) {
      return new OrderPrepareBean[size];
    }
  };
}
