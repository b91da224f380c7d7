/*
 * Reads facts about the device and the app. The version name and code come from the PackageManager
 * entry of the app's own package. Brand, model and Android release come from Build. It also checks
 * whether a package is installed, and whether the ActivityManager lists a task of a package or a
 * service by name. Both version readers share one lookup, which logs any failure and returns null,
 * and each reader turns that null into its own default.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.frame.library.FrameApplication;

import java.util.List;

/**
 * The device, the installed build of the app, and the apps and services running on the device.
 */
public class DeviceUtils {

    /**
     * Flags 0 asks only for the basic entry, which already holds the version fields.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils2.logException(e);
            return null;
        }
    }

    /**
     * The installed version name, e.g. "2.0.1"; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The installed version code; 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Uses the application instance, for callers that hold no context.
     */
    public static int getVersionCode() {
        return getVersionCode(FrameApplication.getInstance());
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Finding any entry means the package is installed; a missing package shows up only as
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when a task of the package holds any screen.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many tasks as the system will report.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                // A task is matched on the package of its base activity, the one that started the
                // task; a task without a base activity is skipped.
                if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the service of the full class name is running.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // The full class name must match exactly, so a simple name without its package
                // never matches.
                if (serviceClassName.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
