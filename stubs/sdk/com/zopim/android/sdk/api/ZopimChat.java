/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.api;

import android.support.v4.app.FragmentActivity;

import com.zopim.android.sdk.model.VisitorInfo;

import java.io.Serializable;

/**
 * Keeps the account key, push token and visitor info it is given, and the one chat of this
 * process. No chat is ever started, so that chat has ended.
 */
public class ZopimChat {

    private static final Chat CHAT = new Chat();
    private static String accountKey;
    private static String pushToken;
    private static VisitorInfo visitorInfo;

    public static void init(String key) {
        accountKey = key;
    }

    public static void setPushToken(String token) {
        pushToken = token;
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static Chat resume(FragmentActivity activity) {
        return CHAT;
    }

    /** Options for a new chat, passed to the chat screen as an intent extra. */
    public static class SessionConfig implements Serializable {
    }
}
