/*
 * Plain stand-in for Firebase Instance ID, which registries serve only in AndroidX versions: only
 * the members this app calls. It registers nothing; its token is made on the device.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.UUID;

/**
 * One instance id per process: a random token made on first use, with its creation time.
 * Deleting it makes the next request create a new one.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;
    private long creationTime;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A task that is already complete with the current token. */
    public Task<InstanceIdResult> getInstanceId() {
        final String current = currentToken();
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        source.setResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return current;
            }
        });
        return source.getTask();
    }

    /** Milliseconds since the epoch when the current id was made, or 0 while there is none. */
    public synchronized long getCreationTime() {
        return creationTime;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
        creationTime = 0;
    }

    private synchronized String currentToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            creationTime = System.currentTimeMillis();
        }
        return token;
    }
}
