/*
 * Plain stand-in for an internal class of the Flurry SDK 11.4, which no registry serves at that
 * version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled Flurry classes in package unnamed use. It lets that code run.
 */
package com.flurry.sdk;

import android.content.Context;

/** A module of the SDK, started with the application context. */
public interface SdkModule {
    void init(Context context);
}
