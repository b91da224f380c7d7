/*
 * Sends named events to Firebase Analytics through one shared instance. init must run first,
 * because both analytics methods use the field it sets.
 */
package com.welvozo.api.analysis.google;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsGooleManger {

    private FirebaseAnalytics analytics;

    private static AnalyticsGooleManger googleManger;

    public static AnalyticsGooleManger getInstances() {
        if (googleManger == null) {
            googleManger = new AnalyticsGooleManger();
        }
        return googleManger;
    }

    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Sends the event with an empty Bundle, meaning no parameters.
     */
    public void analytics(String aciton) {
        analytics(aciton, new Bundle());
    }

    public void analytics(String action, Bundle bundle) {
        analytics.logEvent(action, bundle);
    }
}
