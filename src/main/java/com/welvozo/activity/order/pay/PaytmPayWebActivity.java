/*
 * Shows a payment page in a WebView and turns JavaScript callbacks from that page into app-side
 * results. initData reads the page markup, the entry point, the amount and the pay order id from
 * the bundle, and initView sets up the WebView and loads that markup as HTML. The page calls the
 * JsBridge, registered as "android", and each bridge method posts a message to a main-thread
 * Handler. The Handler records analytics for the current entrance, updates the order count on
 * success, posts an event and closes the activity.
 */
package com.welvozo.activity.order.pay;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.velrovo.rxnet.utils.Logger;
import cn.velrovo.rxnet.utils.RxSSLUtils;

import com.welvozo.R;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;

import unnamed.DeviceInfoUtils;

public class PaytmPayWebActivity extends BaseLoadActivity {


    private WebView webView;
    private ProgressBar progressBar;
    private Logger logger = new Logger(this.getClass().getSimpleName());
    private String url;
    /**
     * Stays PAY_TYPE_ORDER unless the bundle carries a non-empty "entrance" string.
     */
    private EntranceEnum entrance = EntranceEnum.PAY_TYPE_ORDER;
    /**
     * Defaults are "0" for amount and an empty id; both are sent with every analytics report.
     */
    private String amount, payOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytm_pay_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // "DATA" holds the text that loadHtml later renders as page content.
        url = savedInstanceState.getString("DATA");
        String entranceStr = savedInstanceState.getString("entrance", "");
        if (!TextUtils.isEmpty(entranceStr))
            entrance = EntranceEnum.getEntrance(entranceStr);
        amount = savedInstanceState.getString("amountMoney", "0");
        payOrderId = savedInstanceState.getString("payOrderId", "");
        logger.d("entranceEnum: " + entrance + ", amountMoney: " + amount + ", payOrderId: " + payOrderId);
        logger.d("url: " + url);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView(Bundle inState) {

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page script to reach the "android" bridge at all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes the page fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //请求头
        settings.setUserAgentString(settings.getUserAgentString() + ";layuva");

        //供js调用
        webView.addJavascriptInterface(new PaytmPayWebActivity.JsBridge(), "android");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stores the address being opened in the field and returns false, so the WebView
                // loads it itself.
                PaytmPayWebActivity.this.url = url;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The handler goes to RxSSLUtils along with the build channel, so that call decides
            // whether the page load continues after a certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //https证书错误处理
                RxSSLUtils.getInstances().setChooseSSLErrorVerify(context, handler, error, DeviceInfoUtils.getChannel());
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                // The client certificate request is passed to RxSSLUtils after the default
                // handling.
                RxSSLUtils.getInstances().setWebReceivedClientCertRequest(context, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                logger.d("onProgressChanged---->" + newProgress);
                // The bar hides only above 90, so 90 still shows it; a report of 95 hides it, and
                // a later report of 40 shows it again.
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        loadHtml(url);

    }

    //以html内容加载页面
    private void loadHtml(String url) {
        // With a null base URL the string is rendered as utf-8 HTML rather than fetched from a
        // network address.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //----------------------------------------------JSBridge 用于JS调用本地方法----------------------------------------------

    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Bridge methods run off the main thread, so they only send message codes; this Handler
        // runs the analytics and finish() on the main looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Code 0 means payment success, 1 payment failure and 2 the gotoCreateStore call.
            switch (msg.what) {
                //成功
                case 0: {
                    // An entrance outside these three cases skips analytics but still counts the
                    // order, posts the event and finishes.
                    switch (entrance) {
                        case BECOME_VIP://成为VIP
                            //付款成功
                            AnalyticsManger.getInstances().getPlaceOrder().payBecomeResultSuccess(amount, payOrderId);
                            AnalyticsGooleManger.getInstances().analytics("buyvip_success");
                            FBMannager.getInstances().paySuccess(context, amount, payOrderId, PayMethodEnum.PAY_PAYTM, entrance);
                            break;
                        case PAY_TYPE_ORDER://普通支付订单
                            //付款成功
                            AnalyticsManger.getInstances().getPlaceOrder().payOrderResultSuccess(amount, payOrderId);
                            //付款成功
                            FBMannager.getInstances().paySuccess(context, amount, payOrderId, PayMethodEnum.PAY_PAYTM, entrance);
                            AnalyticsGooleManger.getInstances().analytics("order_pay_success");
                            break;
                        case PAY_TYPE_RECHARGE://普通充值
                            //付款成功
                            AnalyticsManger.getInstances().getPlaceOrder().payRechargeResultSuccess(amount, payOrderId);
                            //付款成功
                            FBMannager.getInstances().paySuccess(context, amount, payOrderId, PayMethodEnum.PAY_PAYTM, entrance);
                            break;
                    }

                    // The stored order count rises by one on each success before the screen
                    // closes.
                    UserUtils.getInstances().addOrderCount(1);

                    // The success and failure branches post different event codes, so listeners
                    // can tell the two results apart.
                    postEvent("success", 0x00D5);
                    finish();
                    break;
                }

                //失败
                case 1: {
                    switch (entrance) {
                        case BECOME_VIP://成为VIP
                            AnalyticsManger.getInstances().getPlaceOrder().payBecomeResultError(amount, payOrderId);
                            break;
                        case PAY_TYPE_ORDER://普通支付订单
                            //订单支付失败
                            AnalyticsManger.getInstances().getPlaceOrder().payOrderResultError(amount, payOrderId);
                            break;
                        case PAY_TYPE_RECHARGE://普通充值订单
                            //订单支付失败
                            AnalyticsManger.getInstances().getPlaceOrder().payRechargeResultError(amount, payOrderId);
                            break;
                    }

                    postEvent("pay fail", 0x00D6);
                    finish();
                    break;
                }
                // Always reported as a VIP purchase, whatever the entrance is, then handled like a
                // success.
                case 2: {
                    AnalyticsManger.getInstances().getPlaceOrder().payBecomeResultSuccess(amount, payOrderId);
                    //购买VIP成功
                    AnalyticsGooleManger.getInstances().analytics("buyvip_success");
                    FBMannager.getInstances().paySuccess(context, amount, payOrderId, PayMethodEnum.PAY_PAYTM, EntranceEnum.BECOME_VIP);

                    UserUtils.getInstances().addOrderCount(1);
                    postEvent("success", 0x00D5);
                    finish();
                    break;
                }
            }

        }
    };

    public class JsBridge {

        /**
         * paytm支付成功
         */
        @JavascriptInterface
        public void paySuccessCallBack() {
            logger.i(" ------------------------------------------   paySuccessCallBack   ------------------------------------ ");
            // Sending code 0 moves the work to the main-thread Handler; the failure and
            // create-store methods do the same with 1 and 2.
            handler.sendEmptyMessage(0);
        }

        /**
         * paytm支付失败
         */
        @JavascriptInterface
        public void payFailCallBack() {
            logger.i(" ------------------------------------------   payFailCallBack   ------------------------------------ ");
            handler.sendEmptyMessage(1);
        }

        /**
         * 去创建辅商
         */
        @JavascriptInterface
        public void gotoCreateStore() {
            logger.i(" ------------------------------------------   gotoCreateStore   ------------------------------------ ");
            handler.sendEmptyMessage(2);
        }

    }


}
