package unnamed;

import android.text.TextUtils;

/**
 * Hands out the web page sessions of VasSonicWebViewActivity and keeps their shared config.
 * There is no page cache behind the sessions: a session only names one page load.
 */
public class SonicManager {

    private static SonicManager instance;

    private final SonicSessionConfig sessionConfig = new SonicSessionConfig();

    private int lastSessionId;

    private SonicManager() {
    }

    public static synchronized SonicManager getInstance() {
        if (instance == null) {
            instance = new SonicManager();
        }
        return instance;
    }

    public SonicSessionConfig getSessionConfig() {
        return sessionConfig;
    }

    /**
     * A new session id for a web (http or https) url; null for any other url, which then loads
     * without a session.
     */
    synchronized String createSessionId(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        lastSessionId++;
        return "sonic_" + lastSessionId;
    }
}
