/*
 * Holds the data for paying an order: payment code, payment serial, amount to pay and member
 * balance as floats, and a nested payment difference object. Getters and setters expose every
 * field, and the Parcel methods write the four plain fields first and the nested object last.
 */
package com.welvozo.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayBean implements Parcelable {

    private PaymentDifferenceBean payment_difference;
    private String payment_code;
    private String pay_sn;
    private float pay_amount;
    private float member_balance;

    public PaymentDifferenceBean getPayment_difference() {
        return payment_difference;
    }

    public void setPayment_difference(PaymentDifferenceBean payment_difference) {
        this.payment_difference = payment_difference;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
    }

    public float getMember_balance() {
        return member_balance;
    }

    public void setMember_balance(float member_balance) {
        this.member_balance = member_balance;
    }


  @Override public int describeContents() {
    return 0;
  }

  /**
   * payment_difference is declared first but written last; the Parcel constructor also reads it
   * last, and the two must stay in the same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.payment_code);
    dest.writeString(this.pay_sn);
    dest.writeFloat(this.pay_amount);
    dest.writeFloat(this.member_balance);
    // A null payment_difference is written as a null entry and comes back as null.
    dest.writeParcelable(this.payment_difference, flags);
  }

  public OrderPayBean() {
  }

  protected OrderPayBean(Parcel in) {
    this.payment_code = in.readString();
    this.pay_sn = in.readString();
    this.pay_amount = in.readFloat();
    this.member_balance = in.readFloat();
    // The class loader of PaymentDifferenceBean lets the Parcel rebuild the nested object through
    // that class's CREATOR.
    this.payment_difference = in.readParcelable(PaymentDifferenceBean.class.getClassLoader());
  }

  public static final Creator<OrderPayBean> CREATOR = new Creator<OrderPayBean>() {
    @Override public OrderPayBean createFromParcel(Parcel source) {
      return new OrderPayBean(source);
    }

    @Override public OrderPayBean[] newArray(int size) {
      return new OrderPayBean[size];
    }
  };
}
