/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.api;

import android.support.v4.app.FragmentActivity;

import com.zopim.android.sdk.model.PushData;

public class ZopimChatApi {

    /** Receives a chat push; the stand-in has no chat to show it in. */
    public static void onMessageReceived(PushData pushData) {
    }

    public static Chat resume(FragmentActivity activity) {
        return ZopimChat.resume(activity);
    }
}
