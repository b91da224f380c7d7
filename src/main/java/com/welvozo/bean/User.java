/*
 * Holds a member's profile, invitation and store details plus a token, and moves them through a
 * Parcel. Each field is written in a fixed sequence that the Parcel constructor reads back in the
 * same sequence. Email binding is stored as an int and exposed as a boolean by isEmailBind.
 */
package com.welvozo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息.
 */
public class User implements Parcelable {

  /**
   * Defaults to an empty string for a new object, but a null written to the Parcel comes back as
   * null, so readers cannot rely on it being non-null.
   */
  public String member_id = "";
  public int member_level;//会员等级

  public String member_name;

  /**
   * 真实姓名
   */
  public String member_truename;

  /**
   * 昵称
   */
  public String member_nickname;

  /**
   * 用户手机号码
   */
  public String member_mobile;

  /**
   * 用户头像
   */
  public String member_avatar;

  public int email_bind;

  public int member_login_num;

  /**
   * 等级名称
   */
  public String level_name;

  /**
   * token
   */
  public String token;

  public long award_num;//	邀請用戶數

  public String inviter_id;//	該用戶的inviter_id

  public int cod;//	是否可货到付款(1可以，0不可以)

  public String invite_code;//	該用戶的邀請碼

  public String invite_nick_name;//	邀請人名稱

  public String inviter_mobile;//	邀請人電話

  public boolean is_pay_password_set; //支付密码是否设置

  public String store_id;//	店鋪id

  public String store_name;//店鋪name

  public String store_avatar;//店鋪頭像

  public String store_description;//店鋪描述

  public String store_index;//店鋪店面照

  public String store_time;//開店時間

  public long order_count;//用户订单计数

  /**
   * Only the value 1 counts as bound; 0, 2 or any other number gives false.
   */
  public boolean isEmailBind() {
    return 1 == email_bind;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write sequence does not follow field declaration order: award_num is written after
   * inviter_mobile, and cod after award_num. The Parcel constructor must keep this exact sequence
   * or later fields are read from the wrong bytes.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.member_id);
    dest.writeInt(this.member_level);
    dest.writeString(this.member_name);
    dest.writeString(this.member_truename);
    dest.writeString(this.member_nickname);
    dest.writeString(this.member_mobile);
    dest.writeString(this.member_avatar);
    dest.writeInt(this.email_bind);
    dest.writeInt(this.member_login_num);
    dest.writeString(this.level_name);
    dest.writeString(this.token);
    dest.writeString(this.inviter_id);
    dest.writeString(this.invite_code);
    dest.writeString(this.invite_nick_name);
    dest.writeString(this.inviter_mobile);
    dest.writeLong(this.award_num);
    dest.writeInt(this.cod);
    // The flag goes out as byte 1 or 0, and the constructor treats any non-zero byte as true.
    dest.writeByte(this.is_pay_password_set ? (byte) 1 : (byte) 0);
    dest.writeString(this.store_id);
    dest.writeString(this.store_name);
    dest.writeString(this.store_avatar);
    dest.writeString(this.store_description);
    dest.writeString(this.store_index);
    dest.writeString(this.store_time);
    dest.writeLong(this.order_count);
  }

  public User() {
  }

  /**
   * Must stay in step with writeToParcel; member_id read here replaces the empty-string default.
   */
  protected User(Parcel in) {
    this.member_id = in.readString();
    this.member_level = in.readInt();
    this.member_name = in.readString();
    this.member_truename = in.readString();
    this.member_nickname = in.readString();
    this.member_mobile = in.readString();
    this.member_avatar = in.readString();
    this.email_bind = in.readInt();
    this.member_login_num = in.readInt();
    this.level_name = in.readString();
    this.token = in.readString();
    this.inviter_id = in.readString();
    this.invite_code = in.readString();
    this.invite_nick_name = in.readString();
    this.inviter_mobile = in.readString();
    this.award_num = in.readLong();
    this.cod = in.readInt();
    this.is_pay_password_set = in.readByte() != 0;
    this.store_id = in.readString();
    this.store_name = in.readString();
    this.store_avatar = in.readString();
    this.store_description = in.readString();
    this.store_index = in.readString();
    this.store_time = in.readString();
    this.order_count = in.readLong();
  }

  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override public User createFromParcel(Parcel source) {
      return new User(source);
    }

    @Override public User[] newArray(int size) {
      return new User[size];
    }
  };
}
