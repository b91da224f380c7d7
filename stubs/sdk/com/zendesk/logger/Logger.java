/*
 * Plain stand-in for the logger of the Zendesk java-common library (com.zendesk.logger), which no
 * registry serves: only the members this app calls. It writes to the Android log.
 */
package com.zendesk.logger;

import android.util.Log;

public class Logger {

    /** Logs a debug message. */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
