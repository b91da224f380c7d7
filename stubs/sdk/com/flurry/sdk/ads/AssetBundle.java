/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** The assets of one ad unit, preloaded together under the bundle id. */
public class AssetBundle {

    public int id;
    public AdUnit adUnit;

    /** The URLs of the asset at index: its url, or none when it has no url. */
    public List<String> getAssetUrls(int index) {
        String url = adUnit.content.assets.get(index).url;
        return TextUtils.isEmpty(url) ? Collections.<String>emptyList() : Collections.singletonList(url);
    }
}
