package cn.velrovo.rxnet.utils;

import android.util.Log;

/**
 * Log of one class (its simple name is the tag). Errors are always logged; the rest only while
 * writing the log is on.
 */
public class Logger {
    private static volatile boolean writeLog = true;
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void setWriteLog(boolean on) {
        writeLog = on;
    }

    public static boolean getWriteLog() {
        return writeLog;
    }

    public void d(String msg) {
        if (writeLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (writeLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public void test_i(String key, String value) {
        if (writeLog) {
            Log.i(tag, key + value);
        }
    }

    public void test_d(String key, String value) {
        if (writeLog) {
            Log.d(tag, key + value);
        }
    }
}
