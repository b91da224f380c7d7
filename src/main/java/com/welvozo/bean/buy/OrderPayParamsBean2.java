/*
 * Holds order payment parameters, all as strings, with a Parcel form and no getters or behaviour
 * of its own.
 */
package com.welvozo.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayParamsBean2 implements Parcelable {

  public String paid;

  public String pay_unique_id;

  public String online_pay_amount;

  public String redirect_url;

  public String payment_code;

  public String paytm;

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.paid);
    dest.writeString(this.pay_unique_id);
    dest.writeString(this.online_pay_amount);
    dest.writeString(this.paytm);
    dest.writeString(this.redirect_url);
    dest.writeString(this.payment_code);
  }

  public OrderPayParamsBean2() {
  }

  /**
   * A null string written for any field is read back as null.
   */
  protected OrderPayParamsBean2(Parcel in) {
    this.paid = in.readString();
    this.pay_unique_id = in.readString();
    this.online_pay_amount = in.readString();
    this.paytm = in.readString();
    this.redirect_url = in.readString();
    this.payment_code = in.readString();
  }

  public static final Creator<OrderPayParamsBean2> CREATOR = new Creator<OrderPayParamsBean2>() {
    @Override
    public OrderPayParamsBean2 createFromParcel(Parcel source) {
      return new OrderPayParamsBean2(source);
    }

    @Override
    public OrderPayParamsBean2[] newArray(int size) {
      return new OrderPayParamsBean2[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }
}
