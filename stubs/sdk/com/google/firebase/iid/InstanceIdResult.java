/*
 * Plain stand-in for Firebase Instance ID, which registries serve only in AndroidX versions: only
 * the members this app calls. It registers nothing; its token is made on the device.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
