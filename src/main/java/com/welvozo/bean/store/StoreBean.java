/*
 * Holds a store's profile: twenty-one string fields covering identifiers, member and seller data,
 * avatars, description, contact handles, level text, codes and income-named values, plus one
 * boolean promotion flag. Every field is a plain value with a getter and setter, and no method
 * computes anything from them. The class is Parcelable. writeToParcel emits each field in a fixed
 * sequence, and the Parcel constructor reads them back in that exact sequence, so the two lists
 * must stay aligned whenever a field is added, removed or moved.
 */
package com.welvozo.bean.store;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreBean implements Parcelable {

    /**
     * Identifiers are kept as strings, so an absent id is null rather than 0, and callers must
     * handle null.
     */
    private String store_id;
    private String store_name;
    private String grade_id;
    private String member_id;
    private String member_name;
    private String member_avatar;
    private String seller_name;
    private String store_avatar;
    private String store_description;
    private String store_whatapp;
    private String store_facebook;
    /**
     * 简介
     */
    private String store_zy;
    /**
     * 是否能推广
     */
    private boolean can_promotion;
    private String level_name;
    private String level_msg;
    private String my_code;
    private String executive;
    private String layuvaers;
    /**
     * Income and total values are stored as strings, so any parsing, arithmetic or formatting is
     * left to the caller, and a null value stays null through parcelling.
     */
    private String estimated_income;
    private String today_income;
    private String real_total;
    private String shop_name;


    /**
     * Getters return the stored reference as is, so a field that was never set comes back as null.
     */
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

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

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getStore_avatar() {
        return store_avatar;
    }

    public void setStore_avatar(String store_avatar) {
        this.store_avatar = store_avatar;
    }

    public String getStore_description() {
        return store_description;
    }

    public void setStore_description(String store_description) {
        this.store_description = store_description;
    }


    public String getMy_code() {
        return my_code;
    }

    public void setMy_code(String my_code) {
        this.my_code = my_code;
    }

    public String getStore_whatapp() {
        return store_whatapp;
    }

    public void setStore_whatapp(String store_whatapp) {
        this.store_whatapp = store_whatapp;
    }

    public String getStore_facebook() {
        return store_facebook;
    }

    public void setStore_facebook(String store_facebook) {
        this.store_facebook = store_facebook;
    }

    public String getStore_zy() {
        return store_zy;
    }

    public void setStore_zy(String store_zy) {
        this.store_zy = store_zy;
    }

    /**
     * Returns false when the flag was never set, because a primitive boolean field defaults to
     * false.
     */
    public boolean isCan_promotion() {
        return can_promotion;
    }

    public void setCan_promotion(boolean can_promotion) {
        this.can_promotion = can_promotion;
    }


    public String getExecutive() {
        return executive;
    }

    public void setExecutive(String executive) {
        this.executive = executive;
    }

    public String getLayuvaers() {
        return layuvaers;
    }

    public void setLayuvaers(String layuvaers) {
        this.layuvaers = layuvaers;
    }

    public String getEstimated_income() {
        return estimated_income;
    }

    public void setEstimated_income(String estimated_income) {
        this.estimated_income = estimated_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getReal_total() {
        return real_total;
    }

    public void setReal_total(String real_total) {
        this.real_total = real_total;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLevel_msg() {
        return level_msg;
    }

    public void setLevel_msg(String level_msg) {
        this.level_msg = level_msg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a byte, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout and follows the declaration order. The
        // Parcel constructor reads in the same order, so inserting a field in one list but not the
        // other shifts every value after it.
        dest.writeString(this.store_id);
        dest.writeString(this.store_name);
        dest.writeString(this.grade_id);
        dest.writeString(this.member_id);
        dest.writeString(this.member_name);
        dest.writeString(this.member_avatar);
        dest.writeString(this.seller_name);
        dest.writeString(this.store_avatar);
        dest.writeString(this.store_description);
        dest.writeString(this.store_whatapp);
        dest.writeString(this.store_facebook);
        dest.writeString(this.store_zy);
        // The flag goes out as a single byte, 1 for true and 0 for false, which matches the
        // readByte in the constructor.
        dest.writeByte(this.can_promotion ? (byte) 1 : (byte) 0);
        dest.writeString(this.level_name);
        dest.writeString(this.level_msg);
        dest.writeString(this.my_code);
        dest.writeString(this.executive);
        dest.writeString(this.layuvaers);
        dest.writeString(this.estimated_income);
        dest.writeString(this.today_income);
        dest.writeString(this.real_total);
        dest.writeString(this.shop_name);
    }

    /**
     * Leaves every string null and the flag false until setters fill them.
     */
    public StoreBean() {
    }

    /**
     * Must read exactly the types and order that writeToParcel wrote: twelve strings, then one
     * byte, then nine strings.
     */
    protected StoreBean(Parcel in) {
        this.store_id = in.readString();
        this.store_name = in.readString();
        this.grade_id = in.readString();
        this.member_id = in.readString();
        this.member_name = in.readString();
        this.member_avatar = in.readString();
        this.seller_name = in.readString();
        this.store_avatar = in.readString();
        this.store_description = in.readString();
        this.store_whatapp = in.readString();
        this.store_facebook = in.readString();
        this.store_zy = in.readString();
        // Any nonzero byte is read as true, so the 1 written above comes back as true and the 0 as
        // false.
        this.can_promotion = in.readByte() != 0;
        this.level_name = in.readString();
        this.level_msg = in.readString();
        this.my_code = in.readString();
        this.executive = in.readString();
        this.layuvaers = in.readString();
        this.estimated_income = in.readString();
        this.today_income = in.readString();
        this.real_total = in.readString();
        this.shop_name = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel, and newArray to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<StoreBean> CREATOR = new Parcelable.Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel source) {
            return new StoreBean(source);
        }

        @Override
        public StoreBean[] newArray(int size) {
            return new StoreBean[size];
        }
    };
}
