/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.api;

/**
 * A chat session. The stand-in starts none, so it has always ended; a note set on it is kept.
 */
public class Chat {

    private String note;

    Chat() {
    }

    public boolean hasEnded() {
        return true;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
