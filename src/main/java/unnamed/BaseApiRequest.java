/*
 * Sends POST requests through the network client, adds shared headers and the stored token, then
 * unwraps the JSON reply and routes it either to an ApiCallback or to the StateViewCallback view.
 * doPost records the start time, shows loading and executes; the network callback hands string
 * bodies to handleResponse, which reads code and msg, saves any new token, and delivers the data
 * field as a string on code 200. Errors, expired logins and parse failures go to the view, and the
 * login-expired dialog is guarded by a static flag shared by all instances plus a stored
 * preference. Cancellation disposes the subscription and drops the view.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.velrovo.rxnet.callback.StringCallBack;
import cn.velrovo.rxnet.exception.ApiException;
import cn.velrovo.rxnet.request.PostRequest;
import cn.velrovo.rxnet.utils.Logger;
import cn.velrovo.rxnet.utils.NetWorkUtils;

import com.frame.library.utils.Codec;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.LoadStore;
import com.welvozo.bean.TokenJWT;

import java.util.LinkedHashMap;
import java.util.Map;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import android.support.v4.app.FragmentTransaction;

/**
 * T is the screen that receives loading and error states; it may be null after cancel, so each use
 * checks for null first.
 */
abstract public class BaseApiRequest<T extends StateViewCallback> {
    protected Logger logger         = new Logger(getClass().getSimpleName());
    /**
     * Set at each doPost and read by getElapsedTime, so overlapping requests on one instance
     * report time from the most recent dispatch.
     */
    private   long   requestStartTime;
    protected T view;
    protected Gson gson;
    /**
     * Captured from onSubscribe so that cancel and the error and completion paths can dispose the
     * running request.
     */
    private   Disposable disposable;
    private   WarningDialogFragment loginDialog     = null;
    /**
     * Static, so it is shared by every request object in the process and blocks duplicate login
     * prompts across screens.
     */
    private static boolean loginPromptPendingInProcess = false;


    public BaseApiRequest(T view) {
        this.view = view;
        this.gson = new Gson();
    }


    /**
     * Starts true, so onError and onComplete dispose the subscription unless a subclass calls
     * setCancelled(false) first.
     */
    private boolean cancelled = true;

    protected void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Disposes the in-flight request and clears the view, so later callback paths skip their view
     * updates.
     */
    public void cancel() {
        this.cancelled = true;
        disposeRequest();
        view = null;
    }

    /**
     * Disposes only while cancelled is true and the subscription is still live, then nulls the
     * field so a second call does nothing.
     */
    private void disposeRequest(){
        if (disposable != null && !disposable.isDisposed() && cancelled) {
            disposable.dispose();
            disposable = null;
        }
    }

    /********************************
     * http 请求参数获取
     **********************************/
    private String getToken() {
        return LoadStore.getInstances().getTokenValue();
    }

    /**
     * Store flag asking the server to refresh the token; doPost sends it only together with a
     * non-empty token.
     */
    private boolean isRefreshTokenNeeded() {
        return LoadStore.getInstances().isRefreshToken();
    }


    /**
     * Both entry points forward to doPost unchanged.
     */
    protected void sendPost(PostRequest request, final ApiCallback callback) {
        doPost(request, callback);
    }

    protected void sendPostChecked(final PostRequest request, final ApiCallback callback) {
        doPost(request, callback);
    }

    private void doPost(final PostRequest request, final ApiCallback callback) {
        // The method name travels in a header and is also the key used in logs, analytics and the
        // view callbacks.
        final String apiMethod = request.getApiMethod();
        //header添加公共参数
        request.headers("app-key", "NDQ0NA==");
        request.headers("method", apiMethod);

        // Methods listed in isNoTokenApi are sent without any token or refresh header.
        if (!isNoTokenApi(apiMethod)) {
            String token = getToken();
            // Example: a stored token with the refresh flag set adds refresh-token 1, while an
            // empty token adds neither this header nor authorization.
            if (!TextUtils.isEmpty(token) && isRefreshTokenNeeded()) {
                request.headers("refresh-token", "1");
            }

            if (!TextUtils.isEmpty(token)) {
                // The token goes both in the authorization header and as a request parameter.
                request.headers("authorization", token);
                request.params("authorization", token);
            }
        }

        //log api param
        if (Logger.getWriteLog()) {
            // Runs only when logging is enabled, and after the headers are set, so the dump shows
            // what is actually sent.
            logger.i("   ---------------------------------------------------------------------------------------   ");
            logger.i(" ApiMethod: " + apiMethod);
            logger.i("---------Headers---------");
            for (Map.Entry<String, String> params : request.getHttpHeaders().entrySet()) {
                logger.i(params.getKey() + ": " + params.getValue());
            }

            logger.i("---------Params---------");
            for (Map.Entry<String, String> params : request.getHttpParams().entrySet()) {
                logger.i(params.getKey() + ": " + params.getValue());
            }
            logger.i("   ---------------------------------------------------------------------------------------   ");
        }


        // Recorded before loading is shown and the call starts, so elapsed times cover the whole
        // round trip.
        requestStartTime = SystemClock.elapsedRealtime();

        if (view != null) {
            view.onLoadingView();
        }

        // IdentityMapper is the mapping function handed to execute; it passes the body through as
        // a String.
        request.baseUrl("https://api.shop.example/")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so disposeRequest and cancel can stop this request later.
                        BaseApiRequest.this.disposable = disposable;
                    }

                    public void handleSuccess(String responseX) {
                        logger.d(apiMethod + ", onSuccess: " + responseX);
                        // The request params are passed along so that server-side errors can be
                        // reported to analytics together with the inputs.
                        handleResponse(responseX, apiMethod, callback, request.getHttpParams());
                    }

                    @Override
                    public void onError(ApiException e) {
                        logger.e(apiMethod + ", onError: ", e);
                        // Transport failures are reported to analytics first, then to the
                        // callback, then to the view.
                        AnalyticsManger.getInstances().getResponseError().responseError(apiMethod, e.getCode(), e.getMessage(), request.getHttpParams());

                        callback.onError(e, apiMethod);
                        if (view != null) {
                            // Without connectivity the view gets the no-network state; otherwise
                            // it gets the exception message and code.
                            if (!NetWorkUtils.isConnected(ShopApp.getInstance2())) {
                                view.noNetErrorView(apiMethod);
                            } else {
                                view.errorView(e.getMessage(), e.getCode(), apiMethod, getElapsedTime());
                            }
                        }
                        // Both terminal paths dispose, so the stored subscription does not outlive
                        // the request.
                        disposeRequest();
                    }

                    @Override
                    public void onComplete() {
                        disposeRequest();
                    }
                }, new IdentityMapper());
    }

    /**
     * Unwraps the response envelope. Only code 200 reaches callback.onSuccess; every other
     * outcome, including an empty body or a parse error, goes to the view alone and never to
     * callback.onError.
     */
    private void handleResponse(final String response, final String apiMethod, final ApiCallback callback, LinkedHashMap<String, String> params) {

        // An empty or null body is shown as a data error with code -2.
        if (TextUtils.isEmpty(response)) {
            if (view != null) {
                view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, apiMethod, getElapsedTime());
            }
            return;
        }

        try {
            int code;
            // Default message used when the reply has no primitive msg field.
            String msg = ShopApp.getInstance2().getString(R.string.error_server_error);
            // Throws for malformed JSON or a non-object root, and the catch below turns that into
            // the -2 data error.
            JsonObject jsonResult = new JsonParser().parse(response).getAsJsonObject();
            if (jsonResult.has("code")) {
                JsonElement elementCode = jsonResult.get("code");
                // A missing or non-primitive code becomes -9999; a primitive that is not numeric
                // makes getAsInt throw, which also ends in the catch.
                code = elementCode.isJsonPrimitive() ? elementCode.getAsInt() : -9999;
            } else {
                code = -9999;
            }
            if (jsonResult.has("msg")) { // 获取消息
                JsonElement elementMsg = jsonResult.get("msg");
                if (elementMsg.isJsonPrimitive()) {
                    msg = elementMsg.getAsString();
                }
            }

            // Runs for every parsed reply whatever its code, so a token carried in an error
            // response is still stored.
            saveToken(jsonResult);

            logger.d("code: " + code + ", msg: " + msg);

            if (code == 200) {
                // Example: data {"id":1} is passed as its JSON text, data [1,2] as [1,2], data
                // "ok" as ok without quotes, and a missing or JSON null data as an empty string.
                JsonElement lessData = jsonResult.get("data");
                if (lessData == null || lessData.isJsonNull()) {
                    callback.onSuccess("", apiMethod, getElapsedTime());
                } else if (lessData.isJsonObject()) {
                    callback.onSuccess(lessData.getAsJsonObject().toString(), apiMethod, getElapsedTime());
                } else if (lessData.isJsonArray()) {
                    callback.onSuccess(lessData.getAsJsonArray().toString(), apiMethod, getElapsedTime());
                } else {
                    callback.onSuccess(lessData.getAsString(), apiMethod, getElapsedTime());
                }
            } else {
                // Codes 901 and -910 are treated as an expired login: the error is reported and
                // shown, the login prompt is raised, and the user is logged out, in that order.
                if (code == 901 || code == -910) {
                    AnalyticsManger.getInstances().getResponseError().responseError(apiMethod, code, msg, params);

                    if (view != null) {
                        view.errorView(msg, code, apiMethod, getElapsedTime());
                    }
                    showLoginExpired(apiMethod);
                    ShopApp.getInstance2().logoutUser();

                } else {
                    AnalyticsManger.getInstances().getResponseError().responseError(apiMethod, code, msg, params);

                    if (view != null) {
                        view.errorView(msg, code, apiMethod, getElapsedTime());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, token saving or the success callback ends here and shows
            // the -2 data error.
            LogUtils2.logException(e);
            if (view != null) {
                view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, apiMethod, getElapsedTime());
            }
        }
    }


    /*****************************************
     * token保存的逻辑
     ***********************************************/
    private void saveToken(JsonObject jsonResult) {
        // Stores a non-empty primitive token field, then reads its second dot-separated segment as
        // Base64 JSON to get the refresh and expiry times.
        if (jsonResult.has("token")) {
            JsonElement tokenElement = jsonResult.get("token");
            if (tokenElement.isJsonPrimitive()) {
                String tokenValue = tokenElement.getAsString();
                if (!TextUtils.isEmpty(tokenValue)) {
                    LoadStore.getInstances().setTokenValue(tokenValue);

                    // Example: a token a.b.c splits into three parts and b is decoded; a token
                    // with no dot is stored, but no times are read.
                    String[] arr = tokenValue.split("\\.");
                    if (arr.length > 1) {
                        String jwtStr = Codec.Base64.decode(arr[1]);
                        AppConfig.log("token", "Base64---->" + jwtStr);

                        TokenJWT tokenJWT = JsonUtils.fromJson(jwtStr, TokenJWT.class);
                        // Times are saved only when the parsed rat value is positive, so a payload
                        // without it leaves the earlier times in place.
                        if (tokenJWT != null && tokenJWT.getRat() > 0) {
                            LoadStore.getInstances().setTokenRefresh(tokenJWT.getRat());
                            LoadStore.getInstances().setTokenOverdue(tokenJWT.getExp());
                        }
                    }
                }
            }
        }
    }


    /*********************************************
     * 辅助方法
     ***************************************************/
    private long getElapsedTime() {
        // Milliseconds since the last doPost on the monotonic elapsedRealtime clock, so wall-clock
        // changes do not affect it.
        return SystemClock.elapsedRealtime() - requestStartTime;
    }

    /**
     * Null or empty method names count as needing a token.
     */
    private boolean isNoTokenApi(String apiMethod) {
        if (!TextUtils.isEmpty(apiMethod)) {
            switch (apiMethod) {
                case "user.login.v2":
                case "user.findPassword.notLogin":
                case "user.sendOtpCode.register":
                case "user.register.step1":
                case "user.register.check.code":
                case "user.register.step3.v2":
                    return true;
            }

        }
        return false;
    }

    /****************************
     * token失效的提醒
     ***************************/
    private void showLoginExpired(String apiMethod) {
        // The flag keeps a second prompt from opening while one is pending. Only the dialog's
        // cancel or confirm clears it. A flag left over from an earlier process is ignored.
        if (loginPromptPendingInProcess && PreferenceUtils.getBoolean(ShopApp.getInstance2(), "show_token_invalid_login")) {
            // Skipping needs both the in-process flag and the stored preference to be true.
            return;
        }
        // Reset so that a dialog from an earlier call is not reused when the view is neither an
        // activity nor a fragment.
        loginDialog = null;
        // An activity hosts the dialog in its support fragment manager; a fragment hosts it in its
        // child manager and takes the text from application resources.
        if (view instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) view;
            loginDialog = WarningDialogFragment.newInstance(activity.getResources().getString(R.string.token_lost));
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            if (!loginDialog.isAdded()) {
                fragmentTransaction.add(loginDialog, "no_login");// add()
            }
            // Allowing state loss keeps the commit from throwing when the host has already saved
            // its state.
            fragmentTransaction.commitAllowingStateLoss();// 提交事务,不一定会马上执行，或者显示对话框
        } else if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            loginDialog = WarningDialogFragment.newInstance(ShopApp.getInstance2().getResources().getString(R.string.token_lost));
            FragmentTransaction fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();
            if (!loginDialog.isAdded()) {
                fragmentTransaction.add(loginDialog, "no_login");// add()
            }
            fragmentTransaction.commitAllowingStateLoss();// 提交事务,不一定会马上执行，或者显示对话框

        }
        // Set only while a prompt shows; both buttons clear it so a later expiry can prompt again.
        if (loginDialog != null) {
            // Reached only when one of the two branches above created a dialog.
            PreferenceUtils.putBoolean(ShopApp.getInstance2(), "show_token_invalid_login", true);
            loginPromptPendingInProcess = true;
            // Each button clears both flags before dismissing; confirm also calls
            // UISkipUtils.gotoNewTaskLogin.
            loginDialog.setListener(new WarningDialogFragment.WarningListener() {
                @Override
                public void onCancel() {
                    PreferenceUtils.putBoolean(ShopApp.getInstance2(), "show_token_invalid_login", false);
                    loginPromptPendingInProcess = false;
                    loginDialog.dismissDialog();
                }

                @Override
                public void onConfirm() {
                    PreferenceUtils.putBoolean(ShopApp.getInstance2(), "show_token_invalid_login", false);
                    loginPromptPendingInProcess = false;
                    UISkipUtils.gotoNewTaskLogin(ShopApp.getInstance2());
                    loginDialog.dismissDialog();
                }
            });
        }
    }

    /**
     * Mapping function for the execute call: it casts the body to String and returns it unchanged,
     * so a non-String body would throw ClassCastException.
     */
    class IdentityMapper implements Function {

        private IdentityMapper() {
        }

        @Override
        public Object apply(Object o) {
            return identity((String) o);
        }

        public String identity(String content) {
            return content;
        }
    }
}
