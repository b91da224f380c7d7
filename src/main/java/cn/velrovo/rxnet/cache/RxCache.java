/*
 * Wraps a disk store (CacheCode) behind RxJava observables and combines cached and remote string
 * responses according to a named cache mode. transformer returns a plain pass-through for Default
 * and NOCache. For any other mode it combines a cache read from loadFromCache with the upstream
 * remote call from loadFromRemote, which writes each remote value back to disk in the background.
 * With no network connection, any mode other than the pass-through ones becomes cache-only.
 * Builder collects the directory, size limit, expiry and version, and build() fills in defaults
 * before constructing the immutable RxCache.
 */
package cn.velrovo.rxnet.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import cn.velrovo.rxnet.cache.core.CacheCode;
import cn.velrovo.rxnet.utils.LogUtils;
import cn.velrovo.rxnet.utils.NetWorkUtils;
import cn.velrovo.rxnet.utils.RxSchedulers;
import cn.velrovo.rxnet.utils.Utils;

import java.io.File;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * 缓存对象
 */
public final class RxCache {
    /**
     * Both limits are in bytes: 10 * 1024 * 1024 = 10,485,760 and 5 * 1024 * 1024 = 5,242,880.
     * calculateDiskCacheSize clamps its estimate between them.
     */
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024;    //最大磁盘缓存
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;     //最小磁盘缓存
    private final long cacheTime;
    private final Context context;
    private final File diskDir;
    private final long diskMaxSize;
    private final CacheCode mCacheCode;
    private final int appVersion;

    /**
     * Goes straight to the private constructor with an empty Builder and skips build(). No default
     * directory, size or version clamp is applied, and diskDir is null.
     */
    public RxCache() {
        this(new Builder());
    }

    /**
     * Copies the builder's values, then opens the disk store with the directory, version and size
     * limit.
     */
    private RxCache(Builder builder) {
        context = builder.context;
        cacheTime = builder.cacheTime;
        diskDir = builder.diskDir;
        diskMaxSize = builder.diskMaxSize;
        appVersion = builder.appVersion;
        mCacheCode = new CacheCode(diskDir, appVersion, 1, diskMaxSize);
    }

    /**
     * Returns a builder preloaded with this cache's settings, for deriving a modified copy.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * 有缓存/远程合并
     *
     * @return ObservableTransformer<String, String>
     */
    public ObservableTransformer<String, String> transformer(final String cacheMode, final String key, final boolean
            removeCache
    ) {
        // Both mode names mean no caching: the returned transformer maps each item to itself, and
        // the key and removeCache are not used.
        if ("Default".equals(cacheMode) || "NOCache".equals
                (cacheMode)) {
            return new ObservableTransformer<String, String>() {
                @Override
                public ObservableSource<String> apply(Observable<String> upstream) {
                    return upstream.map(new Function<String, String>() {
                        @Override
                        public String apply(String resultGo) {
                            return resultGo;
                        }
                    });
                }
            };
        } else {
            return new ObservableTransformer<String, String>() {
                // Rewritten on every apply call, so the network check happens when the transformer
                // is applied to a stream, not when the transformer is created.
                private String mCacheMode;

                @Override
                public ObservableSource<String> apply(Observable<String> upstream) {
                    // Both observables are cold, so building them here reads nothing until the
                    // chosen combination subscribes.
                    Observable<String> cache = loadFromCache(key, cacheTime);
                    Observable<String> remote = loadFromRemote(key, upstream);
                    //无网络时强制使用cache
                    if (!NetWorkUtils.isConnected(getContext())) {
                        mCacheMode = "OnlyCacheStrategy";
                    } else {
                        mCacheMode = cacheMode;
                    }

                    // Removal is chained in front of the cache read, so the entry is removed
                    // before the cache is read.
                    if (removeCache) {
                        cache = removeCache(key).doOnNext(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                LogUtils.i("=====>remove cache success!  key=%s", key);
                            }
                        }).doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtils.i("=====>remove cache fail!  key=%s", key);
                            }
                        }).onErrorReturnItem(false).ignoreElements().andThen(cache);
                    }
                    // Emits the cache first, then the remote, and drops empty strings.
                    // distinctUntilChanged then suppresses the remote value when it equals the
                    // cached one. For cache A and remote A the subscriber sees A once; for cache A
                    // and remote B it sees A then B.
                    if ("CacheAndRemoteDistinctStrategy".equals(mCacheMode)) {
                        return Observable.concat(cache, remote)
                                .filter(new Predicate<String>() {
                                    @Override
                                    public boolean test(String s) {
                                        return !TextUtils.isEmpty(s);
                                    }
                                })
                                .distinctUntilChanged(new Function<String, String>() {
                                    @Override
                                    public String apply(String s) {
                                        return s;
                                    }
                                });
                    } else if ("CacheAndRemoteStrategy".equals(mCacheMode)) {
                        // Same order but without de-duplication, so an unchanged remote value is
                        // delivered a second time.
                        return Observable.concat(cache, remote).filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) {
                                return !TextUtils.isEmpty(s);
                            }
                        });
                    } else if ("FirstRemoteStrategy".equals(mCacheMode)) {
                        // A remote failure becomes an empty string, which the filter drops, so
                        // concat moves on to the cache instead of ending with the error.
                        remote = remote.onErrorReturn(new Function<Throwable, String>() {
                            @Override
                            public String apply(Throwable throwable) {
                                return "";
                            }
                        });
                        final String[] result = {""};
                        // first takes the first non-empty value and disposes the chain, so the
                        // cache is read only when the remote yields nothing usable. If neither
                        // source yields a non-empty value, the single item emitted is the empty
                        // string.
                        return Observable.concat(remote, cache)
                                .filter(new Predicate<String>() {
                                    @Override
                                    public boolean test(String s) {
                                        if (!TextUtils.isEmpty(s)) {
                                            result[0] = s;
                                        }
                                        return !TextUtils.isEmpty(s);
                                    }
                                }).first(result[0]).toObservable();
                    } else if ("FirstCacheStategy".equals(mCacheMode)) {
                        // Mirrors the remote-first case. A cache read failure becomes an empty
                        // string and is skipped, and the remote request is subscribed only when
                        // the cache has no non-empty value. A remote error in that case still
                        // reaches the subscriber.
                        cache = cache.onErrorReturn(new Function<Throwable, String>() {
                            @Override
                            public String apply(Throwable throwable) {
                                return "";
                            }
                        });
                        final String[] result = {""};
                        return Observable.concat(cache, remote)
                                .filter(new Predicate<String>() {
                                    @Override
                                    public boolean test(String s) {
                                        if (!TextUtils.isEmpty(s)) {
                                            result[0] = s;
                                        }
                                        return !TextUtils.isEmpty(s);
                                    }

                                }).first(result[0]).toObservable();
                    } else if ("OnlyRemoteStrategy".equals(mCacheMode)) {
                        // Remote values are still written to disk by loadFromRemote.
                        return remote;
                    } else if ("OnlyCacheStrategy".equals(mCacheMode)) {
                        return cache;
                    }
                    // Any unrecognised mode name falls back to the remote request.
                    return remote;
                }
            };
        }
    }

    /**
     * 从缓存中加载
     *
     * @return 如果缓存存在并且未失效则发射缓存 否则直接完成
     */
    private Observable<String> loadFromCache(final String key, final long cacheTime) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // The read runs on the subscribing thread each time, and the store decides expiry
                // using cacheTime. A null result completes without emitting, which lets concat
                // move on to the next source.
                String cache = mCacheCode.get(key, cacheTime);
                LogUtils.i("load cache %s <------>  for %s", cache, key);
                if (cache != null) {
                    e.onNext(cache);
                }
                e.onComplete();
            }
        });
    }

    /**
     * 从远程加载
     *
     * @return 远程数据
     */
    private Observable<String> loadFromRemote(final String key, Observable<String> remote) {
        return remote.map(new Function<String, String>() {
            @Override
            public String apply(String resultGo) {
                // The save is fire-and-forget on the io scheduler. The value goes downstream
                // without waiting for the write, and the logged Boolean is whatever CacheCode.save
                // returned.
                save(key, resultGo)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                LogUtils.i("save cache %s is %s", key, aBoolean);
                            }
                        });
                return resultGo;
            }
        });
    }

    /**
     * The write is deferred until subscription, and each subscription performs one write;
     * removeCache and clearCache below follow the same pattern.
     */
    private Observable<Boolean> save(final String key, final String value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(mCacheCode.save(key, value));
                e.onComplete();
            }
        });
    }

    public Observable<Boolean> removeCache(final String key) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(mCacheCode.remove(key));
                e.onComplete();
            }
        });
    }

    public Observable<Boolean> clearCache() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                e.onNext(mCacheCode.clear());
                e.onComplete();
            }
        });
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Context getContext() {
        return context;
    }

    public File getDiskDir() {
        return diskDir;
    }

    public long getDiskMaxSize() {
        return diskMaxSize;
    }

    /**
     * Holds mutable settings. build() writes its defaults into these same fields before creating
     * the cache, so a builder reused for several builds keeps the values settled the first time.
     */
    public static final class Builder {
        public static final long CACHE_NEVER_EXPIRE = -1;//永久不过期
        private Context context;
        private File diskDir;
        private long diskMaxSize;
        private long cacheTime = CACHE_NEVER_EXPIRE;
        private int appVersion;

        public Builder() {
        }

        /**
         * Copies every field from an existing cache, for newBuilder.
         */
        public Builder(RxCache cache) {
            this.context = cache.context;
            this.diskMaxSize = cache.diskMaxSize;
            this.diskDir = cache.diskDir;
            this.context = cache.context;
            this.cacheTime = cache.cacheTime;
            this.appVersion = cache.appVersion;
        }

        /**
         * build() uses the context only to find a default directory when none was given.
         */
        public Builder init(Context context) {
            this.context = context;
            return this;
        }

        public Builder appVersion(int val) {
            appVersion = val;
            return this;
        }

        public Builder diskDir(File val) {
            diskDir = val;
            return this;
        }

        public Builder diskMax(long val) {
            diskMaxSize = val;
            return this;
        }

        public Builder cacheTime(long val) {
            cacheTime = val;
            return this;
        }

        public RxCache build() {
            // The directory is resolved before the size, because the size estimate measures the
            // volume that holds the directory.
            if (diskDir == null && context != null) {
                diskDir = getDiskCacheDir(context, "data-cache");
            }
            // The directory is still null here only when neither an explicit directory nor a
            // context was given.
            Utils.checkNotNull(diskDir, "diskDir==null");
            if (!diskDir.exists()) {
                diskDir.mkdirs();
            }
            // Zero or a negative value means unset, and the size is then estimated from the
            // volume.
            if (diskMaxSize <= 0) {
                diskMaxSize = calculateDiskCacheSize(diskDir);
            }
            // Clamps the values: a cache time of -10 becomes -1 (never expire), and an app version
            // of 0 or less becomes 1.
            cacheTime = Math.max(CACHE_NEVER_EXPIRE, cacheTime);
            appVersion = Math.max(1, appVersion);

            return new RxCache(this);
        }

        /**
         * @param dir 传进来最终存储的文件夹。
         * @return 在磁盘中缓存文件夹大小 。
         */
        private static long calculateDiskCacheSize(File dir) {
            // Estimates the size as one fiftieth of the volume's total capacity, clamped to 5–10
            // MB. A 32 GiB volume gives 34,359,738,368 / 50 ≈ 687 MB, which is cut to 10,485,760.
            // A 100 MB volume gives 2,097,152, which is raised to 5,242,880. If StatFs throws
            // IllegalArgumentException, size stays 0 and the result is 5,242,880.
            long size = 0;
            try { // 获取容量大小
                StatFs statFs = new StatFs(dir.getAbsolutePath());
                // Counts all blocks, not just free ones. Casting to long before multiplying keeps
                // the product of two ints from overflowing.
                long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
                // 取总容量的1/50
                size = available / 50;
            } catch (IllegalArgumentException ignored) {
                // ignored
            }

            // 限制在最小与最大磁盘缓存之间
            return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
        }

        /**
         * @param context context上下文
         * @param name    缓存文件夹
         * @return 返回当前缓存文件的路径。
         * 如果SD卡存在用SD卡的
         * 否则用内存的
         */
        public File getDiskCacheDir(Context context, String name) {
            // External cache storage is used when it is mounted or not removable, and available.
            // Otherwise the internal cache directory is used.
            String path = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment
                    .isExternalStorageRemovable
                            ()) && context.getExternalCacheDir() != null ? context.getExternalCacheDir().getPath() :
                    context.getCacheDir().getPath();
            // The name becomes a subdirectory of the chosen cache path, and build() creates it if
            // it is missing.
            return new File(path + File.separator + name);
        }
    }
}
