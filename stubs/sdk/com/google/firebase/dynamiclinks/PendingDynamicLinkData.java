/*
 * Plain stand-in for Firebase Dynamic Links, which registries serve only in AndroidX versions:
 * only the members this app calls. It resolves no short link with a service.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link that opened the app. */
public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
