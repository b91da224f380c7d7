/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this
 * app calls.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a response into a result (off the main thread) and receives the result or the failure
 * (on the main thread).
 */
public abstract class Callback {

    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
