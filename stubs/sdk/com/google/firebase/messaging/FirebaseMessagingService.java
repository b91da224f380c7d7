/*
 * Plain stand-in for Firebase Cloud Messaging, which registries serve only in AndroidX versions:
 * only the members this app calls. It sends and receives nothing.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that would be handed incoming messages and new tokens. Subclasses override the
 * callbacks; the stand-in itself never calls them.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }
}
