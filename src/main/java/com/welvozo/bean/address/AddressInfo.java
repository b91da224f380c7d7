/*
 * Represents a delivery address that also serves as a list entry: viewType "0" marks the
 * add-button item, and the default "1" marks a real address. It travels through a Parcel, builds a
 * one-line display string from its non-empty parts, and keeps the default flag as the string "1"
 * or "0".
 */
package com.welvozo.bean.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;

/**
 * 收货地址对象
 */
public class AddressInfo implements Parcelable {

  public String address_id;

  public String true_name;
  public String area_federation;
  public String area_region;//城市名
  public String area_pincode;//邮编
  public String address;//更加详细的地址
  public String tel_phone;//电话号码
  public String mob_phone;//手机号码
  public String is_default; //是否默认收货地址 0：否 1：是

  /**
   * view的类型： 0：添加按钮
   */
  public String viewType = "1";

  public AddressInfo() {
  }

  protected AddressInfo(Parcel in) {
    address_id = in.readString();
    true_name = in.readString();
    area_federation = in.readString();
    area_region = in.readString();
    area_pincode = in.readString();
    address = in.readString();
    tel_phone = in.readString();
    mob_phone = in.readString();
    is_default = in.readString();
    viewType = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(address_id);
    dest.writeString(true_name);
    dest.writeString(area_federation);
    dest.writeString(area_region);
    dest.writeString(area_pincode);
    dest.writeString(address);
    dest.writeString(tel_phone);
    dest.writeString(mob_phone);
    dest.writeString(is_default);
    dest.writeString(viewType);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
    @Override public AddressInfo createFromParcel(Parcel in) {
      return new AddressInfo(in);
    }

    @Override public AddressInfo[] newArray(int size) {
      return new AddressInfo[size];
    }
  };

  public void setAddNewAddress() {
    viewType = "0";
  }

  /**
   * The constant is compared first, so a null viewType read from a Parcel gives false instead of
   * throwing.
   */
  public boolean isAddNewAddress() {
    return "0".equals(viewType);
  }

  /**
   * 将地址信息合成字符串，将组件用","连接
   */
  public String showAddressInfo() {
    // Parts go in the order address, area_region, area_federation, area_pincode, and null or empty
    // parts are skipped. With address "A", area_region "", area_federation "F" and area_pincode
    // "P", the list is [A, F, P].
    List<String> components = new ArrayList<>();
    if (!TextUtils.isEmpty(address)) {
      components.add(address);
    }
    if (!TextUtils.isEmpty(area_region)) {
      components.add(area_region);
    }
    if (!TextUtils.isEmpty(area_federation)) {
      components.add(area_federation);
    }
    if (!TextUtils.isEmpty(area_pincode)) {
      components.add(area_pincode);
    }
    return ListUtils.join(components, ",");
  }

  /**
   * 是否是默认地址
   */
  public boolean isDefaultAddress() {
    // A null is_default, or any value other than "1", counts as not default.
    return "1".equals(is_default);
  }

  public void setDefault() {
    is_default = "1";
  }

  public void cancelDefault() {
    is_default = "0";
  }
}
