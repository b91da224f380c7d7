package unnamed;

import android.app.Activity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebClientBase;

/**
 * The session of one web page of VasSonicWebViewActivity: create() opens it, bind(AgentWeb)
 * loads the page into the bound WebView, destroy() closes it. Nothing is cached, so the page's
 * requests all go on to the network.
 */
public class SonicHelper {

    private final String url;
    private String sessionId;

    /**
     * The host activity is taken as the session's caller passes it; without a page cache the
     * session needs nothing from it.
     */
    public SonicHelper(String url, Activity activity) {
        this.url = url;
    }

    /**
     * Opens the session; false when the url is not a web url, and the host then loads it itself.
     */
    public boolean create() {
        sessionId = SonicManager.getInstance().createSessionId(url);
        return sessionId != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Loads the session's page into the AgentWeb's WebView.
     */
    public void bind(AgentWeb agentWeb) {
        if (sessionId != null) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * The web client of the session's page: it passes every callback on.
     */
    public MiddlewareWebClientBase createWebClient() {
        return new MiddlewareWebClientBase();
    }

    public void destroy() {
        sessionId = null;
    }
}
