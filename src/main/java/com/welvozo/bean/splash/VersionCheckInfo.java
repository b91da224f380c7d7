/*
 * Models a version-check result: integer flags for store ownership, update need, forced update and
 * app-store redirection, plus version details, a nested SwitchInfo and UrlInfo, and a list of
 * strings. The is* methods turn each flag into a boolean by comparing it to 1, and
 * isNeedForceUpdate builds on isNeedUpdate. The object is Parcelable. It writes its fields into a
 * Parcel in a fixed sequence that the Parcel constructor replays exactly, and it hands the two
 * nested objects to their own Parcelable code.
 */
package com.welvozo.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionCheckInfo implements Parcelable {

    /**
     * 是否有店铺，has_store字段，1有店铺，0没店铺
     */
    private int has_store;
    /**
     * 是否需要升级，needUpdate字段，1需要升级，0不需要升级
     */
    private int needUpdate;
    /**
     * 是否强制升级，forceUpdate字段，1强制升级，0普通升级
     */
    private int forceUpdate;
    private int versionCode;
    private String versionName;
    private long apkSize;
    private String downloadUrl;
    private String updateContent;
    /**
     * 1跳应用商店，0不跳
     */
    private int goAppStore;

    /**
     * The incoming key is switch, a Java keyword that cannot be a field name, so Gson's
     * SerializedName maps that key onto configSwitch.
     */
    @SerializedName("switch")
    private SwitchInfo configSwitch;

    private UrlInfo url;

    private List<String> preload;

    public SwitchInfo getConfigSwitch() {
        return configSwitch;
    }

    public void setConfigSwitch(SwitchInfo configSwitch) {
        this.configSwitch = configSwitch;
    }

    public UrlInfo getUrl() {
        return url;
    }

    public void setUrl(UrlInfo url) {
        this.url = url;
    }

    public int getHas_store() {
        return has_store;
    }

    public void setHas_store(int has_store) {
        this.has_store = has_store;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public boolean isHasStore() {
        return 1 == has_store;
    }

    public boolean isNeedUpdate() {
        return 1 == needUpdate;
    }

    /**
     * A forced update counts only when an update is needed at all: forceUpdate 1 with needUpdate 0
     * gives false, and both set to 1 gives true.
     */
    public boolean isNeedForceUpdate() {
        return isNeedUpdate() && 1 == forceUpdate;
    }

    public int getGoAppStore() {
        return goAppStore;
    }

    public void setGoAppStore(int goAppStore) {
        this.goAppStore = goAppStore;
    }

    public boolean isGoAppStore() {
        return goAppStore == 1;
    }

    public VersionCheckInfo() {
    }

    public List<String> getPreload() {
        return preload;
    }

    public void setPreload(List<String> preload) {
        this.preload = preload;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor must read the same types
        // in the same order, so a new field has to be added to both places at the same position,
        // or every later read shifts.
        dest.writeInt(this.has_store);
        dest.writeInt(this.needUpdate);
        dest.writeInt(this.forceUpdate);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeLong(this.apkSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.updateContent);
        dest.writeInt(this.goAppStore);
        // Each nested object is written with its class name, or as null when unset, so a missing
        // switch or url block comes back as null after unparcelling.
        dest.writeParcelable(this.configSwitch, flags);
        dest.writeParcelable(this.url, flags);
        dest.writeStringList(this.preload);
    }

    protected VersionCheckInfo(Parcel in) {
        this.has_store = in.readInt();
        this.needUpdate = in.readInt();
        this.forceUpdate = in.readInt();
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.apkSize = in.readLong();
        this.downloadUrl = in.readString();
        this.updateContent = in.readString();
        this.goAppStore = in.readInt();
        // The nested class's own class loader is passed so readParcelable can locate SwitchInfo
        // and UrlInfo when rebuilding them.
        this.configSwitch = in.readParcelable(SwitchInfo.class.getClassLoader());
        this.url = in.readParcelable(UrlInfo.class.getClassLoader());
        // Rebuilds the list as a new ArrayList; a null list written by writeStringList comes back
        // as null rather than as an empty list.
        this.preload = in.createStringArrayList();
    }

    public static final Parcelable.Creator<VersionCheckInfo> CREATOR = new Parcelable.Creator<VersionCheckInfo>() {
        @Override
        public VersionCheckInfo createFromParcel(Parcel source) {
            return new VersionCheckInfo(source);
        }

        @Override
        public VersionCheckInfo[] newArray(int size) {
            return new VersionCheckInfo[size];
        }
    };
}
