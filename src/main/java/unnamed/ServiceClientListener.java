package unnamed;

import android.support.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service behind a {@link WeakServiceConnection} connects or goes away.
 */
public interface ServiceClientListener {

    void onClientConnected(CustomTabsClient client);

    void onClientDisconnected();
}
