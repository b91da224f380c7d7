/*
 * Carries a member's profile, inviter details and earnings figures, and moves them between Android
 * components as a Parcelable. Besides plain accessors it derives three values: whether the member
 * is VIP, judged from level_name; a masked mobile number; and whether an inviter is present.
 * writeToParcel and the parcel constructor must list the fields in exactly the same order and with
 * the same types, because a Parcel stores values by position with no names.
 */
package com.welvozo.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserInfo implements Parcelable {
    private String member_id;
    private String member_name;
    private String member_nickname;
    private String member_avatar;
    private String member_email;
    private String member_mobile;

    private String level_name;
    private String level_msg;
    private String my_code;

    //设置过交易密码
    private boolean is_paywd_set;
    /**
     * inviter_id also serves as the test for a superior: hasSuperior treats null, empty and "0" as
     * no inviter.
     */
    private String inviter_id;
    private String inviter_member_name;
    private String inviter_nick_name;
    private String inviter_mobile;

    //总收益
    private float total_predeposit;
    //今天入账
    private float today_income;
    //vip会员收益
    private float vip_income;
    //实际收益
    private float real_total;
    /**
     * Although these three are named as counts, they are floats like the money fields and are
     * parcelled with writeFloat.
     */
    private float layuvaers_count;
    private float executive_count;
    private float estimated_total;

    private float today_cashback_income;

    private float today_vip_income;

    /**
     * The only long field; it is parcelled last with writeLong, after all the floats.
     */
    private long order_count;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getLevel_msg() {
        return level_msg;
    }

    public void setLevel_msg(String level_msg) {
        this.level_msg = level_msg;
    }

    public String getMy_code() {
        return my_code;
    }

    public void setMy_code(String my_code) {
        this.my_code = my_code;
    }

    public String getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(String inviter_id) {
        this.inviter_id = inviter_id;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_email() {
        return member_email;
    }

    public void setMember_email(String member_email) {
        this.member_email = member_email;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getInviter_member_name() {
        return inviter_member_name;
    }

    public void setInviter_member_name(String inviter_member_name) {
        this.inviter_member_name = inviter_member_name;
    }

    public String getInviter_nick_name() {
        return inviter_nick_name;
    }

    public void setInviter_nick_name(String inviter_nick_name) {
        this.inviter_nick_name = inviter_nick_name;
    }

    public String getInviter_mobile() {
        return inviter_mobile;
    }

    public void setInviter_mobile(String inviter_mobile) {
        this.inviter_mobile = inviter_mobile;
    }

    public float getTotal_predeposit() {
        return total_predeposit;
    }

    public void setTotal_predeposit(float total_predeposit) {
        this.total_predeposit = total_predeposit;
    }

    public float getToday_income() {
        return today_income;
    }

    public void setToday_income(float today_income) {
        this.today_income = today_income;
    }

    public float getVip_income() {
        return vip_income;
    }

    public void setVip_income(float vip_income) {
        this.vip_income = vip_income;
    }

    public float getReal_total() {
        return real_total;
    }

    public void setReal_total(float real_total) {
        this.real_total = real_total;
    }

    public float getLayuvaers_count() {
        return layuvaers_count;
    }

    public void setLayuvaers_count(float layuvaers_count) {
        this.layuvaers_count = layuvaers_count;
    }

    public float getExecutive_count() {
        return executive_count;
    }

    public void setExecutive_count(float executive_count) {
        this.executive_count = executive_count;
    }

    public float getEstimated_total() {
        return estimated_total;
    }

    public void setEstimated_total(float estimated_total) {
        this.estimated_total = estimated_total;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public boolean isIs_paywd_set() {
        return is_paywd_set;
    }

    public void setIs_paywd_set(boolean is_paywd_set) {
        this.is_paywd_set = is_paywd_set;
    }

    public float getToday_cashback_income() {
        return today_cashback_income;
    }

    public void setToday_cashback_income(float today_cashback_income) {
        this.today_cashback_income = today_cashback_income;
    }

    public float getToday_vip_income() {
        return today_vip_income;
    }

    public void setToday_vip_income(float today_vip_income) {
        this.today_vip_income = today_vip_income;
    }

    public long getOrder_count() {
        return order_count;
    }

    public void setOrder_count(long order_count) {
        this.order_count = order_count;
    }

    /**
     * True only when level_name is non-empty and not exactly "nonvip". The equals check is
     * case-sensitive, so "NonVip" counts as VIP, while null or "" counts as non-VIP.
     */
    public boolean isVip(){
        return !TextUtils.isEmpty(level_name) && !"nonvip".equals(level_name);
    }

    /**
     * Keeps the first three and last three characters and puts "***" between them, so 13812345678
     * becomes 138***678. A value of six characters or fewer, an empty string or null is returned
     * unchanged, so a six-digit value is shown in full.
     */
    public String getHideMobile(){
        String mobile = getMember_mobile();
        // Requiring more than six characters means at least one character is hidden; for 1234567
        // the result is 123***567.
        if(!TextUtils.isEmpty(mobile) && mobile.length() > 6){
            mobile = mobile.substring(0, 3) + "***"+ mobile.substring(mobile.length()-3);
        }
        return mobile;
    }

    /**
     * Decides from inviter_id alone, so a set inviter name or mobile does not count. The literal
     * "0" is treated as no inviter, just like null and empty.
     */
    public boolean hasSuperior(){
        return !TextUtils.isEmpty(inviter_id) && !inviter_id.equals("0");
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the first strings, then the boolean as a byte, then the remaining strings, the
        // floats and finally the long. my_code is written after the inviter fields even though it
        // is declared before them, and the constructor below follows the same order.
        dest.writeString(this.member_id);
        dest.writeString(this.member_name);
        dest.writeString(this.member_nickname);
        dest.writeString(this.member_avatar);
        dest.writeString(this.member_email);
        dest.writeString(this.member_mobile);
        dest.writeString(this.level_name);
        dest.writeString(this.level_msg);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.is_paywd_set ? (byte) 1 : (byte) 0);
        dest.writeString(this.inviter_id);
        dest.writeString(this.inviter_member_name);
        dest.writeString(this.inviter_nick_name);
        dest.writeString(this.inviter_mobile);
        dest.writeString(this.my_code);
        dest.writeFloat(this.total_predeposit);
        dest.writeFloat(this.today_income);
        dest.writeFloat(this.vip_income);
        dest.writeFloat(this.real_total);
        dest.writeFloat(this.layuvaers_count);
        dest.writeFloat(this.executive_count);
        dest.writeFloat(this.estimated_total);
        dest.writeFloat(this.today_cashback_income);
        dest.writeFloat(this.today_vip_income);
        dest.writeLong(this.order_count);
    }

    /**
     * Leaves strings null, numbers 0 and is_paywd_set false, which is what a reader sees until the
     * setters fill them.
     */
    public UserInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. A new field needs its write
     * and its read at the same position, or every later value is read from the wrong slot.
     */
    protected UserInfo(Parcel in) {
        this.member_id = in.readString();
        this.member_name = in.readString();
        this.member_nickname = in.readString();
        this.member_avatar = in.readString();
        this.member_email = in.readString();
        this.member_mobile = in.readString();
        this.level_name = in.readString();
        this.level_msg = in.readString();
        this.is_paywd_set = in.readByte() != 0;
        this.inviter_id = in.readString();
        this.inviter_member_name = in.readString();
        this.inviter_nick_name = in.readString();
        this.inviter_mobile = in.readString();
        this.my_code = in.readString();
        this.total_predeposit = in.readFloat();
        this.today_income = in.readFloat();
        this.vip_income = in.readFloat();
        this.real_total = in.readFloat();
        this.layuvaers_count = in.readFloat();
        this.executive_count = in.readFloat();
        this.estimated_total = in.readFloat();
        this.today_cashback_income = in.readFloat();
        this.today_vip_income = in.readFloat();
        this.order_count = in.readLong();
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild instances;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
