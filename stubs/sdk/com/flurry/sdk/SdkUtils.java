/*
 * Plain stand-in for an internal class of the Flurry SDK 11.4, which no registry serves at that
 * version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled Flurry classes in package unnamed use. It lets that code run.
 */
package com.flurry.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Helpers of the SDK. */
public final class SdkUtils {

    private static final Map<String, String> VERSIONS = new HashMap<String, String>();

    private SdkUtils() {
    }

    /** Notes the version of a named SDK part. */
    public static synchronized void registerVersion(String name, String version) {
        VERSIONS.put(name, version);
    }

    /** Closes c, ignoring null and any IOException. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
