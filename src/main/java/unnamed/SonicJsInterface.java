package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "sonic" JavaScript object. The page asks it for the parts that changed since its
 * cached copy (there is no cached copy, so the answer is empty) and for the load timing.
 */
public class SonicJsInterface {

    private final String sessionId;
    private final AgentWeb agentWeb;
    private final Activity activity;
    /**
     * When the page's link was tapped ("clickTime" of the host's intent), and when loading began.
     */
    private final long clickTime;
    private final long loadUrlTime;

    public SonicJsInterface(String sessionId, AgentWeb agentWeb, Activity activity) {
        this.sessionId = sessionId;
        this.agentWeb = agentWeb;
        this.activity = activity;
        this.clickTime = activity.getIntent().getLongExtra("clickTime", -1);
        this.loadUrlTime = System.currentTimeMillis();
    }

    /**
     * Answers through the page's getDiffDataCallback function, on the main thread.
     */
    @JavascriptInterface
    public void getDiffData() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                WebView webView = agentWeb.getWebCreator().getWebView();
                webView.evaluateJavascript("getDiffDataCallback('')", null);
            }
        });
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            result.put("sessionId", sessionId);
            result.put("clickTime", clickTime);
            result.put("loadUrlTime", loadUrlTime);
        } catch (JSONException e) {
            LogUtils2.logException(e);
        }
        return result.toString();
    }
}
