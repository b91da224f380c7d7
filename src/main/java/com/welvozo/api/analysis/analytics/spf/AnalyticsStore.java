/*
 * Keeps analytics flags in a persistent key-value store: whether this is the first launch, the
 * deep-link state (flag, type and target id) and a track id. Each getter and setter pair reads and
 * writes one fixed key through BaseStore's typed helpers.
 */
package com.welvozo.api.analysis.analytics.spf;

import unnamed.BaseStore;

public class AnalyticsStore extends BaseStore{

    private static AnalyticsStore analytisStore;

    private static final String titleFlag = "analytisStore";

    private AnalyticsStore() {
        super(titleFlag);
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static AnalyticsStore getInstances() {
        if (analytisStore == null) {
            analytisStore = new AnalyticsStore();
        }
        return analytisStore;
    }
    
    
    //是否是首次打开
    private static final String FirstOpen = "FirstOpen";
    public void setFirstOpen(boolean value) {
        writeBoolean(FirstOpen, value);
    }
    public boolean getFirstOpen() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen(false)
        // has been written.
        return readBoolean(FirstOpen, true);
    }
    
    //是否是deepLink 跳转
    private static final String deepLinkFlag = "deepLinkFlag";
    public void setDeepLinkFlag(boolean value) {
        writeBoolean(deepLinkFlag, value);
    }
    public boolean isDeepLinkFlag() {
        // Unlike getFirstOpen, this uses BaseStore's own default when the key is missing.
        return readBoolean(deepLinkFlag);
    }

    //deepLink 类型
    private static final String deepLinkType = "deepLinkType";
    public void setDeepLinkType(int value) {
        writeInt(deepLinkType, value);
    }

    public int getDeepLinkType() {
        return readInt(deepLinkType);
    }
    
    //deepLink 跳转目标id
    private static final String deepLinkId = "deepLinkId";
    public void setDeepLinkId(int value) {
        writeInt(deepLinkId, value);
    }

    public int getDeepLinkId() {
        return readInt(deepLinkId);
    }
    
    /**
     * 存储 trackId
     */
    private static final String trackId = "trackId";
    public void setTrackId(String value) {
        writeString(trackId, value);
    }
    
    public String getTrackId() {
       return readString(trackId);
    }
}
