package com.welvozo.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open screens, oldest first. A screen is added when it is created and removed when it
 * is destroyed; the pop methods finish screens from the stack.
 */
public class ActivityManager {

    private static ActivityManager activityManager;

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (null == activityManager) {
            activityManager = new ActivityManager();
        }
        return activityManager;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the class.
     */
    public void popSpecifyActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen except those of the class.
     */
    public void popAllActivityExceptOne(Class<?> keep) {
        List<Class> keepList = new ArrayList<>();
        keepList.add(keep);
        popAllActivityExceptOne(keepList);
    }

    /**
     * Finishes every open screen except those of the listed classes.
     */
    public void popAllActivityExceptOne(List<Class> keepList) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!keepList.contains(activity.getClass())) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void popAllActivity() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            iterator.remove();
            activity.finish();
        }
    }
}
