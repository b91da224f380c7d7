/*
 * Configures Glide through an annotated AppGlideModule: applyOptions chooses the disk cache
 * location and size, and registerComponents replaces Glide's network loader with an OkHttp client.
 * The cache goes to a folder on external storage when lacksPermissions reports storage access
 * granted and the storage mounted, otherwise to a subfolder of the directory FileUtils returns.
 * The OkHttp builder is kept in a field and built once, with 30-second connect and read timeouts
 * and TLS set up from the platform's default X509 trust manager. Manifest module parsing is off,
 * so this module is the only configuration Glide reads.
 */
package com.welvozo.api.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import cn.velrovo.rxnet.utils.Logger;
import cn.velrovo.rxnet.utils.RxSSLUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.welvozo.ShopApp;

import java.io.File;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import unnamed.PermissionRequester;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import unnamed.FileUtils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import android.support.v4.content.PermissionChecker;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

    private Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Created on the first registerComponents call and reused afterwards; inside applyOptions the
     * same name refers to the GlideBuilder parameter instead.
     */
    private OkHttpClient.Builder builder;

    /**
     * Also makes every request default to PREFER_RGB_565, which uses two bytes per pixel instead
     * of four unless a request sets its own format.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String cacheDir;
        if (lacksPermissions(context)) {
            // 有存储权限时缓存到外部存储，最大1G
            cacheDir = Environment.getExternalStorageDirectory().getPath() + "/LaYuva/cache/";
            logger.test_i("applyOptions : ", cacheDir);
            // Creates the whole directory path before the cache factory is pointed at it.
            new File(cacheDir).mkdirs();
            // 1024 * 1024 * 1024 = 1,073,741,824 bytes, which still fits in an int.
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir, 1024 * 1024 * 1024));
        } else {
            cacheDir = FileUtils.getDiskCacheDir(ShopApp.getInstance2()).getAbsolutePath();
            logger.test_i("applyOptions : ", cacheDir);
            // 否则缓存到应用缓存目录下的 image_cache，最大100M
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir, "image_cache", 100 * 1024 * 1024));
        }

// 设置图片解码格式
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        X509TrustManager xtm = systemTrustManager();
        if (builder == null) {
            builder = new OkHttpClient.Builder();
            builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            SSLSocketFactory sslSocketFactory = RxSSLUtils.getInstances().getSocketFactory(xtm);
            RxSSLUtils.getInstances().setSSLSocketFactory(builder, sslSocketFactory, xtm);
        }
        // Swaps the stream loader for GlideUrl models, so every network image goes through this
        // client with its timeouts and socket factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    /**
     * 返回系统默认的证书校验器
     */
    private X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A failure here propagates out of registerComponents during Glide setup.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Stops Glide from also reading module declarations from the manifest.
        return false;
    }

    /**
     * 检测存储读写权限，最后检查的权限已授权且外部存储已挂载时返回true
     */
    private boolean lacksPermissions(Context context) {
        boolean hasAllPermission;
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= 23) {
            hasAllPermission = false;
            for (String authPermission : permissions) {
                if (Manifest.permission.WRITE_SETTINGS.equals(authPermission)) {
                    hasAllPermission = Settings.System.canWrite(context);
                    break;
                }
                boolean writeFlag = lacksOnlyPermission(context, authPermission);
                logger.test_i("lacksPermissions : ", authPermission + " ** flag: " + writeFlag);
                // Each pass overwrites the flag, so with read granted and write denied the result
                // is false.
                hasAllPermission = lacksOnlyPermission(context, authPermission) ? writeFlag : false;
            }

            if (hasAllPermission && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }

            return false;
        } else {
            // Before API 23, storage permissions are granted at install time, so only the mount
            // state decides.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
    }

    /**
     * 判断是否授权，已授权返回true
     */
    private boolean lacksOnlyPermission(Context context, String permission) {
        // Under API 23 this uses the support library checker; otherwise PermissionRequester
        // decides.
        if (Build.VERSION.SDK_INT < 23) {
            return PermissionChecker.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return PermissionRequester.checkPermission(
                context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
