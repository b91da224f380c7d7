/*
 * Keeps a few app settings in a BaseStore named "ConfigStore": a rating switch flag and two base
 * URLs. getShareLink uses those URLs to rebase a link that contains one of two fixed prefixes onto
 * the matching stored URL.
 */
package com.welvozo.api.db;

import android.text.TextUtils;

import unnamed.BaseStore;

public class ConfigStore extends BaseStore {
    private static ConfigStore configStore;

    public ConfigStore() {
        super("ConfigStore");
    }

    public static ConfigStore getInstances() {
        if (null == configStore) {
            configStore = new ConfigStore();
        }
        return configStore;
    }

    /**
     * 评价开关
     * false 关闭, true 开启
     */
    public void setRatingSwitch(boolean isShow) {
        writeBoolean("isShow", isShow);
    }

    public boolean isRatingSwitch() {
        // Defaults to false (switched off) when the key was never written.
        return readBoolean("isShow", false);
    }

    //商城链接
    public void setMallUrl(String url) {
        writeString("mallUrl", url);
    }

    public String getMallUrl() {
        return readString("mallUrl");
    }

    //网页链接
    public void setWebsiteUrl(String url) {
        writeString("websiteUrl", url);
    }

    public String getWebsiteUrl() {
        return readString("websiteUrl");
    }

    /**
     * 返回对应的链接
     */
    public String getShareLink(String value) {
        // The www prefix is checked before the mall prefix, so a value containing both is rebased
        // onto the website URL. The first prefix-length characters are cut, so prefix + "/item/5"
        // becomes the stored website URL + "/item/5".
        if (!TextUtils.isEmpty(value) && value.contains("https://www.shop.example")) {
            if (value.length() >= "https://www.shop.example".length()) {
                value = value.substring("https://www.shop.example".length(), value.length());
            }
            // Returns null when no website URL is stored, or when the value was only the prefix
            // and nothing is left after it.
            if (!TextUtils.isEmpty(getWebsiteUrl()) && !TextUtils.isEmpty(value)) {
                return getWebsiteUrl() + value;
            } else {
                return null;
            }
        } else if (!TextUtils.isEmpty(value) && value.contains("https://mall.shop.example")) {
            if (value.length() >= "https://mall.shop.example".length()) {
                value = value.substring("https://mall.shop.example".length(), value.length());
            }
            // Same rule for the mall prefix. A value matching neither prefix, or an empty value,
            // falls through to null.
            if (!TextUtils.isEmpty(getMallUrl()) && !TextUtils.isEmpty(value)) {
                return getMallUrl() + value;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
