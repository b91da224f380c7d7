/*
 * Runs the page through a Sonic session when one can be created for getUrl(). In that case the
 * base web view is built with false, bound to the session config, given a JavaScript object named
 * "sonic" and bound to the session; otherwise it is built with true. The session also supplies the
 * web client and is destroyed with the activity.
 */
package com.welvozo.base.web.sonic;

import com.just.agentweb.MiddlewareWebClientBase;
import com.welvozo.base.web.WebViewActivity;

import unnamed.SonicHelper;
import unnamed.SonicJsInterface;
import unnamed.SonicManager;

public class VasSonicWebViewActivity extends WebViewActivity {

  protected SonicHelper sonicSession;

  @Override
  protected void initWebView(boolean useAgentWeb) {
    sonicSession = new SonicHelper(getUrl(), this);

    boolean sonicCreated = sonicSession.create();

    if (sonicCreated) {

      super.initWebView(false);

      SonicManager.getInstance().getSessionConfig().bindAgentWeb(agentWeb);

      agentWeb.getJsInterfaceHolder()
          .addJavaObject("sonic",
              new SonicJsInterface(sonicSession.getSessionId(), agentWeb, this));

      sonicSession.bind(agentWeb);
    } else {
      logger.d("create sonic session fail!");
      super.initWebView(true);
    }
  }

  @Override
  public MiddlewareWebClientBase createMiddlewareWebClient() {
    // Any existing session object is used here, even one whose create() failed.
    if (null != sonicSession) return sonicSession.createWebClient();
    return super.createMiddlewareWebClient();
  }

  @Override
  public void reloadPage() {
    super.reloadPage();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != sonicSession) {
      sonicSession.destroy();
    }
  }
}
