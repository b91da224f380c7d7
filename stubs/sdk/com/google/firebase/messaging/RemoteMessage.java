/*
 * Plain stand-in for Firebase Cloud Messaging, which registries serve only in AndroidX versions:
 * only the members this app calls. It sends and receives nothing.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A message, built with RemoteMessage.Builder: it returns the data and message id it was built
 * with. Built messages carry data only, so their notification is null.
 */
public final class RemoteMessage {

    private final String from;
    private final String messageId;
    private final Map<String, String> data;
    private final long sentTime;
    private final Notification notification;

    private RemoteMessage(String from, String messageId, Map<String, String> data, long sentTime,
                          Notification notification) {
        this.from = from;
        this.messageId = messageId;
        this.data = data;
        this.sentTime = sentTime;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Milliseconds since the epoch; a built message was sent when it was built. */
    public long getSentTime() {
        return sentTime;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message: title, body and the URL of its image. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private String messageId;

        public Builder(String to) {
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(null, messageId,
                    Collections.unmodifiableMap(new HashMap<>(data)), System.currentTimeMillis(),
                    null);
        }
    }
}
