/*
 * Plain stand-in for the ad module of the Flurry ads SDK 11.4 (com.flurry.android.FlurryAdModule),
 * which no registry serves at that version; the served Flurry analytics 12.1.0 has no such class.
 * Only the members that the decompiled Flurry classes in package unnamed use. It serves no ads; it
 * lets that code run.
 */
package com.flurry.android;

import android.content.Context;

import com.flurry.sdk.SdkModule;

/**
 * The ad module: one per process (the first one made, also when made by reflection), holding the
 * application context it is initialised with. getApplicationContext() is null until init.
 */
public final class FlurryAdModule implements SdkModule {

    private static FlurryAdModule instance;
    private Context applicationContext;

    public FlurryAdModule() {
        synchronized (FlurryAdModule.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    public static synchronized FlurryAdModule getInstance() {
        if (instance == null) {
            new FlurryAdModule();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        getInstance().applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
