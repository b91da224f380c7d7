/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import java.util.List;

import unnamed.FrequencyCapInfo;

/** An ad unit of a response: its content (the assets) and its frequency caps. */
public class AdUnit {

    public Content content;
    public List<FrequencyCapInfo> frequencyCapResponseInfoList;

    /** The assets of an ad unit. */
    public static class Content {
        public List<AssetEntry> assets;
    }
}
