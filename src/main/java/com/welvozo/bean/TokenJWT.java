/*
 * Holds two long values, exp and rat, behind getters and setters, and writes them to a Parcel as
 * two longs with exp first.
 */
package com.welvozo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Token.
 */
public class TokenJWT implements Parcelable {

  private long exp;

  private long rat;

  public long getExp() {
    return exp;
  }

  public void setExp(long exp) {
    this.exp = exp;
  }

  public long getRat() {
    return rat;
  }

  public void setRat(long rat) {
    this.rat = rat;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.exp);
    dest.writeLong(this.rat);
  }

  public TokenJWT() {
  }

  /**
   * Reads exp then rat to match the write order; swapping them would silently exchange the two
   * values.
   */
  protected TokenJWT(Parcel in) {
    this.exp = in.readLong();
    this.rat = in.readLong();
  }

  public static final Parcelable.Creator<TokenJWT> CREATOR = new Parcelable.Creator<TokenJWT>() {
    @Override public TokenJWT createFromParcel(Parcel source) {
      return new TokenJWT(source);
    }

    @Override public TokenJWT[] newArray(int size) {
      return new TokenJWT[size];
    }
  };
}
