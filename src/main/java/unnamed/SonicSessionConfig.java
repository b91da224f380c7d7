package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

/**
 * The WebView settings a session's page runs with.
 */
public class SonicSessionConfig {

    /**
     * Applies the settings to the AgentWeb's WebView and drops the old search-box bridge that
     * pages could reach.
     */
    public void bindAgentWeb(AgentWeb agentWeb) {
        WebView webView = agentWeb.getWebCreator().getWebView();
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
