/*
 * Plain stand-in for an internal class of the Flurry SDK 11.4, which no registry serves at that
 * version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled Flurry classes in package unnamed use. It lets that code run.
 */
package com.flurry.sdk;

import android.util.Log;

/** The SDK's logger: writes to the Android log at the given priority (Log.DEBUG, ...). */
public final class SdkLog {

    private SdkLog() {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void logException(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag, message + '\n' + Log.getStackTraceString(t));
    }
}
