/*
 * Wraps one float, COD, with a getter, a setter and a Parcel form that writes and reads just that
 * float; OrderPayBean carries it as a nested parcelable.
 */
package com.welvozo.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentDifferenceBean implements Parcelable {

  /**
   * A new instance holds 0.0 until it is set or read from a Parcel.
   */
  private float COD;


  public float getCOD() {
    return COD;
  }

  public void setCOD(float COD) {
    this.COD = COD;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(this.COD);
  }

  public PaymentDifferenceBean() {
  }

  protected PaymentDifferenceBean(Parcel in) {
    this.COD = in.readFloat();
  }

  public static final Creator<PaymentDifferenceBean> CREATOR = new Creator<PaymentDifferenceBean>() {
    @Override
    public PaymentDifferenceBean createFromParcel(Parcel source) {
      return new PaymentDifferenceBean(source);
    }

    @Override
    public PaymentDifferenceBean[] newArray(int size) {
      return new PaymentDifferenceBean[size];
    }
  };
}
