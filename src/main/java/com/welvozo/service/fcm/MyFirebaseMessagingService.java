/*
 * Receives Firebase Cloud Messaging events for the app. Each incoming message is flattened into
 * one map of strings: notification title, body and image URL, then every data field, then the send
 * time. That map goes to FCMNotificationUtils for display, while Zendesk gets the raw data map,
 * and messages with data also queue a one-off MyWorker job. A refreshed token is forwarded to
 * AppsFlyer, Zendesk and FCMManager.
 */
package com.welvozo.service.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvozo.api.analysis.flyer.AppsFlyerManager;
import com.welvozo.api.analysis.zendesk.ZendeskManager;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private FCMNotificationUtils notificationUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // The service lifecycle runs onCreate before any message callback, so onMessageReceived
        // can rely on this field being set.
        notificationUtils = new FCMNotificationUtils(this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom() + ", messageId:" + remoteMessage.getMessageId());

        // Insertion order matters: data fields added after the notification entries overwrite any
        // with the same key, such as a data "title", and sentTime written last replaces any data
        // field named sentTime.
        Map<String, String> params = new LinkedHashMap<>();

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            params.put("title", remoteMessage.getNotification().getTitle());
            params.put("content", remoteMessage.getNotification().getBody());
            params.put("imgUrl", remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null);
        }

        // Check if message contains a data payload.
        if ((remoteMessage.getData() != null) && (remoteMessage.getData().size() > 0)) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            params.putAll(remoteMessage.getData());
            // The background job is queued only when the data map is non-empty.
            scheduleJob();
        }

        long sentTime = remoteMessage.getSentTime();
        Log.d(TAG, "Message SentTime: " + " " + sentTime);
        params.put("sentTime", sentTime + "");
        Log.d(TAG, "Message params: " + params.toString());

        // Zendesk receives only the raw data map, not the merged fields.
        ZendeskManager.getInstances().pushNotifation(remoteMessage.getData());

        notificationUtils.analyticsNotifyType(params);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages");
    }

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // The token goes to all three services, and FCMManager uploads it only when a user is
        // logged in.
        sendRegistrationToServer(token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        // WorkManager.getInstance() without a Context needs WorkManager to be initialized already.
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Persist token to third-party servers.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        AppsFlyerManager.getInstances().updateFCMToken(getApplicationContext(), token);
        ZendeskManager.getInstances().setFCMToken(token);
        FCMManager.getInstances().memberFCMToken(token);
    }
}
