/*
 * Carries the goods filter choices (category ids, imported and drop-shipping flags, area, and a
 * price range held as strings) and passes them through a Parcel, with toString giving a readable
 * dump of every field.
 */
package com.welvozo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParamsBean implements Parcelable {

  public String gc_ids;//商品分类ID
  public int is_imported;//是否进口商品
  /**
   * Starts at -1 while is_imported starts at 0; the Parcel constructor overwrites it with whatever
   * was written.
   */
  public int drop_shipping = -1;//是否代发商品
  public String area_id;//地域ID
  public String from_price;//价格范围
  public String to_price;//价格范围

  public FilterParamsBean() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
   * same position in both.
   */
  protected FilterParamsBean(Parcel in) {
    gc_ids = in.readString();
    is_imported = in.readInt();
    drop_shipping = in.readInt();
    area_id = in.readString();
    from_price = in.readString();
    to_price = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(gc_ids);
    dest.writeInt(is_imported);
    dest.writeInt(drop_shipping);
    dest.writeString(area_id);
    dest.writeString(from_price);
    dest.writeString(to_price);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<FilterParamsBean> CREATOR = new Creator<FilterParamsBean>() {
    @Override
    public FilterParamsBean createFromParcel(Parcel in) {
      return new FilterParamsBean(in);
    }

    @Override
    public FilterParamsBean[] newArray(int size) {
      return new FilterParamsBean[size];
    }
  };

  @Override
  public String toString() {
    return "FilterParamsBean{"
        + "gc_ids='"
        + gc_ids
        + '\''
        + ", is_imported="
        + is_imported
        + ", drop_shipping="
        + drop_shipping
        + ", area_id='"
        + area_id
        + '\''
        + ", from_price='"
        + from_price
        + '\''
        + ", to_price='"
        + to_price
        + '\''
        + '}';
  }
}
