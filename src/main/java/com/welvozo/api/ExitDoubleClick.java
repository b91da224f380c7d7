package com.welvozo.api;

import android.app.Activity;
import android.os.SystemClock;

import unnamed.ToastUtils;

/**
 * "Press back again to exit": the first press shows a hint, a second press within the window
 * finishes the screen.
 */
public class ExitDoubleClick {

    private static ExitDoubleClick exitDoubleClick;

    private final Activity activity;

    /**
     * When back was first pressed; -1 while no press waits for its second.
     */
    private long lastClickTime = -1;

    private ExitDoubleClick(Activity activity) {
        this.activity = activity;
    }

    public static ExitDoubleClick getInstance(Activity activity) {
        if (null == exitDoubleClick || exitDoubleClick.activity != activity) {
            exitDoubleClick = new ExitDoubleClick(activity);
        }
        return exitDoubleClick;
    }

    public void doDoubleClick(long windowMs, int toastResId) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime <= windowMs) {
            lastClickTime = -1;
            activity.finish();
        } else {
            lastClickTime = now;
            ToastUtils.show(activity, toastResId);
        }
    }
}
