package unnamed;

import android.util.Log;

/**
 * The app's debug switch; the log calls write only while it is on.
 */
public class AppConfig {

    public static boolean isDebug = true;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
