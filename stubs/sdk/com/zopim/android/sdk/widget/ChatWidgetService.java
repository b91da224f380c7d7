/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The floating chat widget's service: the stand-in does nothing. */
public class ChatWidgetService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
