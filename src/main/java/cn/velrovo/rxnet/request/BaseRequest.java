/*
 * Holds one request's url, base url, cache mode and ordered param and header maps, seeded from
 * RxNet's globals and changed through fluent setters that return the subclass type R. execute
 * builds a fresh ApiService, lets the subclass choose the HTTP call in generateRequest and reads
 * the body as a String. It retries timeouts and refused connections, passes the result through
 * RxNet's cache transformer under a key of the url plus sorted params, applies the mapper and
 * delivers to the callback on the main thread. Headers are copied when the service is built, so
 * setters belong before execute.
 */
package cn.velrovo.rxnet.request;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.api.ApiService;
import cn.velrovo.rxnet.callback.StringCallBack;
import cn.velrovo.rxnet.exception.ApiException;
import cn.velrovo.rxnet.model.HttpParams;
import cn.velrovo.rxnet.utils.RxSchedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * A request under construction: url, base url, params and headers (the global common ones first,
 * its own after them and winning), cache mode. Built only through RxNet.doGet/doPost/....
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * The setting: when this system property holds a base url (e.g. http://127.0.0.1:8080/), every
     * request goes to it instead of the base url the code gives.
     */
    public static final String BACKEND_PROPERTY = "shop.backend";

    protected final String url;
    protected String baseUrl;
    protected String cacheMode;
    /**
     * Insertion order is kept; a later put of a common key replaces its value without moving it.
     */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
        RxNet rxNet = RxNet.getInstance();
        baseUrl = RxNet.getBaseUrl();
        cacheMode = RxNet.getCacheMode();
        if (rxNet.getCommonParams() != null) {
            params.putAll(rxNet.getCommonParams().urlParamsMap);
        }
        if (rxNet.getCommonHeaders() != null) {
            headers.putAll(rxNet.getCommonHeaders().headersMap);
        }
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // The unchecked cast to R lets chained calls keep the subclass type, e.g. a GetRequest
        // stays a GetRequest.
        return (R) this;
    }

    public R cacheMode(String cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * A null value is left out of the request; other values are sent as their String form.
     */
    public R params(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public String getApiMethod() {
        return params.get("method");
    }

    public LinkedHashMap<String, String> getHttpParams() {
        // The live map is returned, so changes made through it alter what this request sends.
        return params;
    }

    public Map<String, String> getHttpHeaders() {
        return headers;
    }

    protected abstract Observable<ResponseBody> generateRequest(ApiService apiService);

    /**
     * Sends the request on the IO scheduler; the reply body as a String goes through the cache mode,
     * then the mapper, and reaches the callback on the main thread.
     */
    public <T> Disposable execute(final StringCallBack<T> callBack, final Function<String, T> mapper) {
        // retryWhen resubscribes only the network call above it, and a new RetryOnTimeout for each
        // execute gives every call its own attempt count.
        Observable<String> remote = generateRequest(createApiService())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws IOException {
                        try {
                            return body.string();
                        } finally {
                            body.close();
                        }
                    }
                })
                .retryWhen(new RetryOnTimeout());
        // The cache transformer gets the cache mode and cacheKey(); the mapper runs after it, so a
        // mapper exception such as JsonParseException reaches onError and becomes PARSE_ERROR.
        return remote.compose(RxNet.getRxCache().transformer(cacheMode, cacheKey(), false))
                .map(mapper)
                .compose(RxSchedulers.<T>_io_main())
                .subscribeWith(new DisposableObserver<T>() {
                    @Override
                    protected void onStart() {
                        callBack.onSubscribe(this);
                    }

                    @Override
                    public void onNext(T t) {
                        callBack.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, including retries that ran out, goes through
                        // handleException before the callback sees it.
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    protected ApiService createApiService() {
        String backend = System.getProperty(BACKEND_PROPERTY);
        // TextUtils.isEmpty treats an unset and an empty property alike, and both fall back to
        // this request's base url.
        String base = TextUtils.isEmpty(backend) ? baseUrl : backend;
        // Headers are copied here, so the interceptor sends the values present when execute ran,
        // even if the request is changed afterwards.
        final Map<String, String> sentHeaders = new LinkedHashMap<>(headers);
        // newBuilder starts from the global client's settings and adds one interceptor without
        // altering the shared client.
        OkHttpClient client = RxNet.getOkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : sentHeaders.entrySet()) {
                            // header() replaces a same-named header already on the request instead
                            // of adding a second one.
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Only the converter factories are copied from the global Retrofit builder; the call
        // adapter is always the RxJava2 one added above.
        for (Converter.Factory factory : RxNet.getRetrofitBuilder().converterFactories()) {
            retrofitBuilder.addConverterFactory(factory);
        }
        return retrofitBuilder.build().create(ApiService.class);
    }

    /**
     * The same url and params (the token aside) share one cache entry.
     */
    protected String cacheKey() {
        // The TreeMap sorts keys, so parameter order does not change the key; example: url
        // user/info with b=2, a=1, authorization=x gives user/info{a=1, b=2}.
        TreeMap<String, String> keyParams = new TreeMap<>(params);
        keyParams.remove("authorization");
        return url + keyParams;
    }

    /**
     * Retries a timed-out or refused request RxNet.getRetryCount() times, waiting the retry delay
     * plus the increase delay for each earlier attempt.
     */
    private static class RetryOnTimeout implements Function<Observable<Throwable>, ObservableSource<?>> {
        private final int count = RxNet.getRetryCount();
        private final int delay = RxNet.getRetryDelay();
        private final int increaseDelay = RxNet.getRetryIncreaseDelay();
        private int attempt;

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable e) {
                    boolean retryable = e instanceof SocketTimeoutException || e instanceof ConnectException;
                    if (retryable && attempt < count) {
                        // The long cast keeps the product from overflowing int; example: delay
                        // 1000, increase 500 and count 3 wait 1000, 1500 and 2000 ms, and the
                        // fourth failure is passed on.
                        long wait = delay + (long) increaseDelay * attempt;
                        attempt++;
                        return Observable.timer(wait, TimeUnit.MILLISECONDS);
                    }
                    // Any other error, or a timeout after the last retry, ends the stream with
                    // that error.
                    return Observable.error(e);
                }
            });
        }
    }
}
