/*
 * Plain stand-in for an internal class of the Flurry SDK 11.4, which no registry serves at that
 * version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled Flurry classes in package unnamed use. It lets that code run.
 */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.List;

/** Keeps the SDK modules registered with it. */
public final class ModuleRegistry {

    private static final List<SdkModule> MODULES = new ArrayList<SdkModule>();

    private ModuleRegistry() {
    }

    public static synchronized void register(SdkModule module) {
        if (module != null && !MODULES.contains(module)) {
            MODULES.add(module);
        }
    }
}
