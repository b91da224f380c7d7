/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this
 * app calls.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent with OkHttpUtils' shared client. The callback runs on the main thread:
 * onResponse with the parsed body of a 2xx answer, onError otherwise.
 */
public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request) {
        this.request = request;
        this.id = 0;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMainThread(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code " + response.code());
                        utils.runOnMainThread(() -> callback.onError(call, e, id));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.runOnMainThread(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    utils.runOnMainThread(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
