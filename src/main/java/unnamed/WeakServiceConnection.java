/*
 * Custom Tabs service connection that forwards connect and disconnect events to a listener held
 * only weakly, so the connection does not keep that listener reachable.
 */
package unnamed;

import android.content.ComponentName;

import java.lang.ref.WeakReference;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsClient;

public final class WeakServiceConnection extends CustomTabsServiceConnection {
    private WeakReference<ServiceClientListener> serviceRef;

    public WeakServiceConnection(ServiceClientListener service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient binder) {
        // If the listener has been garbage-collected, get returns null and the event is dropped
        // without notice.
        ServiceClientListener service = serviceRef.get();
        if (service != null) {
            service.onClientConnected(binder);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceClientListener service = serviceRef.get();
        if (service != null) {
            service.onClientDisconnected();
        }
    }
}
