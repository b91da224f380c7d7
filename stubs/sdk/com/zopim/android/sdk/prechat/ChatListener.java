/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.prechat;

import com.zopim.android.sdk.api.Chat;

/** Implemented by the activity that hosts ZopimChatFragment. */
public interface ChatListener {
    void onChatLoaded(Chat chat);

    void onChatInitialized();

    void onChatEnded();
}
