/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/** The assets of one ad session. The stand-in holds none. */
public class AssetStore {

    public AssetStore(String sessionId) {
    }

    public void close() {
    }
}
