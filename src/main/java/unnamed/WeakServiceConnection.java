package unnamed;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

/**
 * Holds the listener weakly, so this connection never keeps it from being garbage collected.
 */
public final class WeakServiceConnection extends ClientServiceConnection {
    private WeakReference<ServiceClientListener> serviceRef;

    public WeakServiceConnection(ServiceClientListener service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, ServiceClient binder) {
        // Once the listener is collected, connect and disconnect events are silently dropped.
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
