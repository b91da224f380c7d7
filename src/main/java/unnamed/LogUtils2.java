package unnamed;

import android.util.Log;

/**
 * Writes caught throwables to the Android log with their stack traces. A null throwable is
 * ignored.
 */
public class LogUtils2 {

    private static final String TAG = "ShopApp";

    /**
     * An expected failure worth a debug line.
     */
    public static void log(Throwable e) {
        if (e != null) {
            Log.d(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * A failure that was recovered from, such as a parse error.
     */
    public static void logException(Throwable e) {
        if (e != null) {
            Log.w(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * A failure that broke what the caller was doing.
     */
    public static void logError(Throwable e) {
        if (e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Prints the stack trace, as Throwable.printStackTrace would, through the log.
     */
    public static void printException(Throwable e) {
        if (e != null) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
