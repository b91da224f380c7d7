/*
 * Plain stand-in for Firebase Dynamic Links, which registries serve only in AndroidX versions:
 * only the members this app calls. It resolves no short link with a service.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes the link straight from the intent's data Uri (a link opened through the app's intent
 * filter). The task completes at once: with that link, or with a failure when the intent carries
 * none.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        Uri link = intent != null ? intent.getData() : null;
        if (link != null) {
            source.setResult(new PendingDynamicLinkData(link));
        } else {
            source.setException(new IllegalArgumentException("The intent carries no link"));
        }
        return source.getTask();
    }
}
