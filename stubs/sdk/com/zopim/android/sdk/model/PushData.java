/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.model;

import java.util.Map;

/**
 * A push message seen as a chat notification. The stand-in runs no chat, so no push belongs to
 * one: every message is NOT_CHAT.
 */
public class PushData {

    public enum Type {
        END, MESSAGE, NOT_CHAT
    }

    private final Type type;

    private PushData(Type type) {
        this.type = type;
    }

    public static PushData getChatNotification(Map<String, String> data) {
        return new PushData(Type.NOT_CHAT);
    }

    public Type getType() {
        return type;
    }
}
