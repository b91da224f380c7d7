/*
 * Keeps login state in a BaseStore named "LoadStore": the login flag, the access token, the
 * serialized user, and two token deadlines. The deadlines are stored in seconds since the epoch,
 * and isRefreshToken and isOverdueToken compare them with the current time. logout clears the flag
 * and the token and resets the delivery address keys in shared preferences.
 */
package com.welvozo.api.db;

import android.content.Context;

import com.welvozo.ShopApp;

import org.joda.time.DateTime;

import unnamed.BaseStore;
import unnamed.PreferenceUtils;

public class LoadStore extends BaseStore {
    private static LoadStore loadStore;

    public LoadStore() {
        super("LoadStore");
    }

    public static LoadStore getInstances() {
        if (null == loadStore) {
            loadStore = new LoadStore();
        }
        return loadStore;
    }

    //登入
    public void setLogin(boolean value) {
        writeBoolean("isLogin", value);
    }

    public boolean isLogin() {
        return readBoolean("isLogin", false);
    }

    /**
     * 刷新token时间（秒）
     */
    public void setTokenRefresh(long tokenRefreshTime) {
        writeLong("tokenRefresh", tokenRefreshTime);
    }

    private long getTokenRefresh() {
        return readLong("tokenRefresh");
    }

    /**
     * 过期token时间（秒）
     */
    public void setTokenOverdue(long tokenOverdueTime) {
        writeLong("tokenOverdue", tokenOverdueTime);
    }

    private long getTokenOverdue() {
        return readLong("tokenOverdue");
    }

    /**
     * 判断是否刷新token
     */
    public boolean isRefreshToken() {
        // True once the stored refresh time is at or before now; with a stored 1000 and a current
        // time of 1000 it returns true.
        return getInstances().getTokenRefresh() <= (DateTime.now().getMillis() / 1000L);
    }

    /**
     * 判断是否过期
     */
    public boolean isOverdueToken() {
        return getInstances().getTokenOverdue() <= (DateTime.now().getMillis() / 1000L);
    }

    /**
     * 将token过期时间重置为两天前（秒）
     */
    public void reSetOverdueTime() {
        // Subtracts 172,800,000 ms (two days) before dividing, so isOverdueToken reports the token
        // as expired straight afterwards.
        setTokenOverdue((DateTime.now().getMillis() - 1000L * (60L * 60L * 24L * 2L)) / 1000L);
    }

    //APP登录token获取
    public void setTokenValue(String tokenValue) {
        writeString("tokenValue", tokenValue);
    }

    public String getTokenValue() {
        return readString("tokenValue");
    }

    //用户model存储
    public void setUserData(String value) {
        writeString("user", value);
    }

    public String getUserValue() {
        return readString("user");
    }

    public void logout() {
        //登出后同时清除自提点
        clearLocation(ShopApp.getInstance2());
        LoadStore.getInstances().setLogin(false);
        LoadStore.getInstances().setTokenValue("");
    }

    public void clearLocation(Context context) {
        // Each key is removed and then written back as an empty string, so later reads find the
        // key present with an empty value.
        PreferenceUtils.remove(context, "delivery_address_detail");
        PreferenceUtils.remove(context, "delivery_address_id_new");
        PreferenceUtils.remove(context, "delivery_address_pincode");//自提点区号码
        PreferenceUtils.putString(context, "delivery_address_detail", "");
        PreferenceUtils.putString(context, "delivery_address_id_new", "");
        PreferenceUtils.putString(context, "delivery_address_pincode", "");//自提点区号码
    }
}
