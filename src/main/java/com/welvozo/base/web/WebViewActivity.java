package com.welvozo.base.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebClientBase;
import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

/**
 * Shows a web page. The extras are "data_url" (the page), "data_title" (the bar's title),
 * "data_shown" (whether the title bar shows) and "clickTime" (when the link was tapped).
 */
public class WebViewActivity extends ToolbarActivity {

    protected AgentWeb agentWeb;

    private FrameLayout webContainer;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page_host;
    }

    /**
     * Asked while the content view is built, before initData, so it reads the intent itself.
     */
    @Override
    protected boolean hasTitleBar() {
        return getIntent().getBooleanExtra("data_shown", true);
    }

    @Override
    protected void initData(Bundle extras) {
        url = extras.getString("data_url");
        titleBar.setCenterTitle(extras.getString("data_title"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webContainer = findViewById(R.id.web_page_container);
        initWebView(true);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Puts the WebView into the page's frame with the client of createMiddlewareWebClient. With
     * loadUrl false the page is not loaded here; whoever binds to agentWeb loads it.
     */
    protected void initWebView(boolean loadUrl) {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                .useMiddlewareWebClient(createMiddlewareWebClient())
                .createAgentWeb()
                .ready()
                .go(loadUrl ? getUrl() : null);
    }

    /**
     * The web client the page runs through; this one passes every callback on.
     */
    public MiddlewareWebClientBase createMiddlewareWebClient() {
        return new MiddlewareWebClientBase();
    }

    public void reloadPage() {
        if (agentWeb != null) {
            agentWeb.getUrlLoader().reload();
        }
    }

    /**
     * The back key goes back a page while the page has history, then closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
