/*
 * Writes log lines under one fixed tag; info and debug follow Logger's shared on/off switch, while
 * errors are always written.
 */
package cn.velrovo.rxnet.utils;

import android.util.Log;

/**
 * Static log calls of the network layer; the message is a String.format pattern (%s).
 */
public class LogUtils {
    private static final String TAG = "RxNet";

    public static void i(String format, Object... args) {
        if (Logger.getWriteLog()) {
            Log.i(TAG, format(format, args));
        }
    }

    public static void d(String format, Object... args) {
        if (Logger.getWriteLog()) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    private static String format(String format, Object... args) {
        // With no args the text is logged as is, so a stray % cannot make String.format throw.
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
