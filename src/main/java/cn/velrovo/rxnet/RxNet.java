/*
 * Holds the process-wide network setup as a lazily created singleton: an OkHttp client builder, a
 * Retrofit builder and an RxCache builder, plus retry, cache and common header and parameter
 * settings exposed through static getters. init(Application) must run first, because getInstance
 * and getContext throw until the static context is set, and the constructor passes that context to
 * the cache builder. The fluent setters change the shared builders. getOkHttpClient, getRetrofit
 * and getRxCache build a fresh object from those builders on each call, so a setting changed
 * afterwards only affects later builds. doGet, doPost, doPut, doDelete and download create new
 * request objects for a URL.
 */
package cn.velrovo.rxnet;

import android.app.Application;
import android.content.Context;

import cn.velrovo.rxnet.cache.RxCache;
import cn.velrovo.rxnet.model.HttpHeaders;
import cn.velrovo.rxnet.model.HttpParams;
import cn.velrovo.rxnet.request.DeleteRequest;
import cn.velrovo.rxnet.request.DownloadRequest;
import cn.velrovo.rxnet.request.GetRequest;
import cn.velrovo.rxnet.request.PostRequest;
import cn.velrovo.rxnet.request.PutRequest;
import cn.velrovo.rxnet.utils.LogUtils;
import cn.velrovo.rxnet.utils.RxSSLUtils;
import cn.velrovo.rxnet.utils.RxSchedulers;
import cn.velrovo.rxnet.utils.Utils;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import io.reactivex.functions.Consumer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * des:RxNet入口类
 */
public final class RxNet {

    /**
     * Runs only once, from getInstance after testInitialize has passed, so sContext is already set
     * when it reaches the cache builder. Connect, read and write timeouts all start at
     * DEFAULT_MILLISECONDS (60 seconds), and the client connects directly without a proxy. The
     * timeout setters below overwrite these values.
     */
    private RxNet() {
        okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);

        okHttpClientBuilder.proxy(Proxy.NO_PROXY);

        retrofitBuilder = new Retrofit.Builder();

        rxCacheBuilder = new RxCache.Builder().init(sContext);
    }

    /**
     * Double-checked locking. The unsynchronized null test keeps later calls lock-free. The second
     * test inside the lock stops two threads that both saw null from creating two instances.
     * testInitialize runs before either test, so every static getter that goes through here throws
     * until init has been called.
     */
    public static RxNet getInstance() {
        testInitialize();
        if (singleton == null) {
            synchronized (synchronizedObject) {
                if (singleton == null) {
                    singleton = new RxNet();
                }
            }
        }
        return singleton;
    }

    /**
     * Sets the static context before getInstance checks it. Calling init again replaces the
     * context but returns the existing singleton, whose cache builder keeps the context it was
     * given at creation.
     */
    public static RxNet init(Application context) {
        sContext = context;
        return getInstance();
    }


    /**
     * Installs an SSL socket factory on the shared OkHttp builder through RxSSLUtils; only clients
     * built after this call get it.
     */
    public RxNet setSSL() {
        RxSSLUtils.getInstances().setSSLSocketFactory(getOkHttpClientBuilder(), sContext);
        return this;
    }

    /**
     * The value is only stored here; it is read when getRetrofit builds a Retrofit instance.
     */
    public RxNet baseUrl(String baseUrl) {
        this.baseUrl = Utils.checkNotNull(baseUrl, "baseUrl == null");
        return this;
    }

    /**
     * 全局公共请求参数
     */
    public RxNet addCommonParams(HttpParams commonParams) {
        // The container is created on first use, and each call merges the given parameters into it
        // through put rather than replacing the container.
        if (mCommonParams == null) {
            mCommonParams = new HttpParams();
        }
        mCommonParams.put(commonParams);
        return this;
    }

    /**
     * 全局公共请求头
     */
    public RxNet addCommonHeaders(HttpHeaders commonHeaders) {
        if (mCommonHeaders == null) {
            mCommonHeaders = new HttpHeaders();
        }
        mCommonHeaders.put(commonHeaders);
        return this;
    }

    /**
     * Add converter factory for serialization and deserialization of objects.
     */
    public RxNet addConverterFactory(Converter.Factory factory) {
        // A null factory is rejected here, before it reaches Retrofit.
        retrofitBuilder.addConverterFactory(Utils.checkNotNull(factory, "factory == null"));
        return this;
    }

    /**
     * 添加一个网络拦截器
     */
    public RxNet addNetworkInterceptor(Interceptor interceptor) {
        okHttpClientBuilder.addNetworkInterceptor(interceptor);
        return this;
    }

    /**
     * 获取超时重试次数
     */
    public static int getRetryCount() {
        // Like the other static getters, this goes through getInstance and so throws before init.
        return getInstance().mRetryCount;
    }

    /**
     * 获取超时重试间隔
     */
    public static int getRetryDelay() {
        return getInstance().mRetryDelay;
    }

    /**
     * 获取超时重试叠加延时
     */
    public static int getRetryIncreaseDelay() {
        return getInstance().mRetryIncreaseDelay;
    }

    /**
     * 获取全局公共请求参数
     */
    public HttpParams getCommonParams() {
        // Returns null until addCommonParams has been called at least once.
        return mCommonParams;
    }

    /**
     * 获取全局公共请求头
     */
    public HttpHeaders getCommonHeaders() {
        // Returns null until addCommonHeaders has been called at least once.
        return mCommonHeaders;
    }
    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }
    /**
     * RxCache.transformer compares this plain string by name; the default is NOCache.
     */
    public RxNet cacheMode(String cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    /**
     * 获取全局缓存模式
     */
    public static String getCacheMode() {
        return getInstance().mCacheMode;
    }

    /**
     * 全局设置缓存时间,默认永不过期
     */
    public RxNet setCacheTime(long cacheTime) {
        // Any value below -1 is folded to -1, the never-expire marker. For example, -5 becomes -1,
        // while 0 and positive values are kept as given.
        if (cacheTime <= -1) cacheTime = -1;
        mCacheTime = cacheTime;
        return this;
    }

    /**
     * 获取全局缓存过期时间
     */
    public static long getCacheTime() {
        return getInstance().mCacheTime;
    }

    /**
     * 设置缓存大小
     */
    public RxNet setCacheMaxSize(long maxSize) {
        mCacheMaxSize = maxSize;
        return this;
    }

    /**
     * 获取全局缓存大小
     */
    public static long getCacheMaxSize() {
        return getInstance().mCacheMaxSize;
    }

    /**
     * 全局设置缓存目录
     */
    public RxNet setCacheDirectory(File directory) {
        // Besides storing the directory, this hands it to the RxCache builder, so caches built
        // later by getRxCache use it instead of the default data-cache folder.
        mCacheDirectory = Utils.checkNotNull(directory, "directory == null");
        rxCacheBuilder.diskDir(directory);
        return this;
    }

    /**
     * 获取全局缓存目录
     */
    public static File getCacheDirectory() {
        return getInstance().mCacheDirectory;
    }

    /**
     * 普通使用缓存
     */
    public RxNet cache(Cache cache) {
        mCache = cache;
        return this;
    }

    /**
     * 获取OkHttp缓存
     */
    public static Cache getHttpCache() {
        return getInstance().mCache;
    }


    /**
     * 全局读取超时时间,单位:毫秒
     */
    public RxNet setReadTimeOut(long readTimeOut) {
        // Replaces the 60-second default on the shared builder; clients that were already built
        // keep their old timeout.
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 全局写入超时时间,单位:毫秒
     */
    public RxNet setWriteTimeOut(long writeTimeout) {
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 全局连接超时时间,单位:毫秒
     */
    public RxNet setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 全局超时重试次数
     */
    public RxNet setRetryCount(int retryCount) {
        // A negative value is ignored without any error and the previous count stays; zero is
        // accepted.
        if (retryCount < 0) {
            return this;
        }
        mRetryCount = retryCount;
        return this;
    }

    /**
     * 全局超时重试延迟时间
     */
    public RxNet setRetryDelay(int retryDelay) {
        // As with the retry count, a negative delay silently leaves the old value in place.
        if (retryDelay < 0) {
            return this;
        }
        mRetryDelay = retryDelay;
        return this;
    }

    /**
     * 全局超时重试叠加延时
     */
    public RxNet setRetryIncreaseDelay(int retryIncreaseDelay) {
        // Unlike the two setters above, a negative value throws instead of being ignored; zero is
        // accepted.
        if (retryIncreaseDelay < 0) {
            throw new IllegalArgumentException("retryIncreaseDelay must > 0");
        }
        mRetryIncreaseDelay = retryIncreaseDelay;
        return this;
    }


    public static Context getContext() {
        testInitialize();
        return sContext;
    }

    /**
     * ExceptionInInitializerError is an Error, so ordinary catch (Exception) blocks do not catch
     * it.
     */
    private static void testInitialize() {
        if (sContext == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 RxNet.init(Application app) 初始化！");
        }
    }

    /**
     * Builds a new Retrofit on every call from the shared builder and the current base URL, so
     * baseUrl must have been set before the first request.
     */
    public static Retrofit getRetrofit() {
        return getInstance().retrofitBuilder.baseUrl(getBaseUrl()).build();
    }

    /**
     * Builds a new client from the shared builder on every call.
     */
    public static OkHttpClient getOkHttpClient() {
        return getInstance().okHttpClientBuilder.build();
    }

    /**
     * Returns the live builder, so changes made through it affect every client built later.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return getInstance().okHttpClientBuilder;
    }

    public static Retrofit.Builder getRetrofitBuilder() {
        return getInstance().retrofitBuilder;
    }

    public static RxCache.Builder getRxCacheBuilder() {
        return getInstance().rxCacheBuilder;
    }

    /**
     * Builds a new RxCache on every call. The first build writes the default directory and size
     * back into the shared builder, so later builds reuse them.
     */
    public static RxCache getRxCache() {
        return getInstance().rxCacheBuilder.build();
    }

    /**
     * Each call returns a new request object; nothing is kept or shared here.
     */
    public static GetRequest doGet(String url) {
        return new GetRequest(url);
    }

    public static PostRequest doPost(String url) {
        return new PostRequest(url);
    }

    public static PutRequest doPut(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest doDelete(String url) {
        return new DeleteRequest(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }



    /**
     * 清空缓存
     */
    public static void clearAllCache() {
        // clearCache does its work only when subscribed. The error consumer logs a failure, so the
        // failure does not go to RxJava's global error handler.
        RxNet.getRxCache().clearCache()
                .compose(RxSchedulers._io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        LogUtils.i("========>clear all cache success !");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("========>clear all cache fail !");
                    }
                });
    }

    private HttpParams mCommonParams;                                         //全局公共请求参数
    private HttpHeaders mCommonHeaders;                                       //全局公共请求头

    /**
     * These defaults match DEFAULT_RETRY_COUNT, DEFAULT_RETRY_DELAY and
     * DEFAULT_RETRY_INCREASEDELAY below. The setters keep all three at zero or more.
     */
    private int mRetryCount = 3;                                              //超时重试次数
    private int mRetryDelay = 500;                                            //超时重试间隔
    private int mRetryIncreaseDelay = 0;                                      //超时重试叠加延时

    private Cache mCache = null;
    private String mCacheMode = "NOCache";                                    //缓存模式，默认无缓存
    /**
     * -1 means never expire, the same value as DEFAULT_CACHE_NEVER_EXPIRE.
     */
    private long mCacheTime = -1;                                             //缓存时间
    private long mCacheMaxSize;                                               //缓存大小
    private File mCacheDirectory;                                             //缓存目录

    /**
     * Static so that testInitialize can check it before any instance exists; only init sets it.
     */
    private static Application sContext;

    private OkHttpClient.Builder okHttpClientBuilder;
    private Retrofit.Builder retrofitBuilder;
    private RxCache.Builder rxCacheBuilder;

    private String baseUrl;

    /**
     * The volatile modifier is what makes the double-checked locking in getInstance publish a
     * fully built instance to other threads.
     */
    private static volatile RxNet singleton;
    private final static Object synchronizedObject = new Object();
    private static final int DEFAULT_RETRY_COUNT = 3;
    private static final int DEFAULT_RETRY_INCREASEDELAY = 0;
    private static final int DEFAULT_RETRY_DELAY = 500;
    public final static int DEFAULT_CACHE_NEVER_EXPIRE = -1;                  //缓存过期时间，默认永久缓存
    public final static int DEFAULT_MILLISECONDS = 60000;                     //默认的超时时间
}
