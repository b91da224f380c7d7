/*
 * Application class that sets the app up once per process start. onCreate works out the name of
 * the running process, and only in the process named after the package does it store the static
 * instance, switch off logging and debug mode, configure the shared RxNet client and start the
 * analytics and support services. Other processes skip all of this, so getInstance2 returns null
 * there. logoutUser and logoutAndRestart clear the signed-in state and trim the activity stack.
 */
package com.welvozo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.model.HttpParams;
import cn.velrovo.rxnet.utils.Logger;
import cn.velrovo.rxnet.utils.NetWorkUtils;

import com.frame.library.FrameApplication;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.flyer.AppsFlyerManager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.analysis.zendesk.ZendeskManager;
import com.welvozo.api.db.FlickerStateUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.service.fcm.FCMManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;

import unnamed.AppConfig;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.DensityUtils2;
import unnamed.DeviceInfoUtils;
import org.greenrobot.eventbus.EventBus;
import android.support.multidex.MultiDex;
import unnamed.VersionUpdateEvent;

public class ShopApp extends FrameApplication {

    private static ShopApp instance;

    public static ShopApp getInstance2() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // only initialise in the app's main process

        int pid = android.os.Process.myPid();
        // Stays empty if no running process matches this pid, in which case the package-name check
        // below fails and nothing is set up.
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A null or empty process list skips setup entirely.
        if (manager != null && manager.getRunningAppProcesses() != null && manager.getRunningAppProcesses().size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
            // Only the process whose name equals the package name passes, so the network client
            // and services start in that process alone.
            if (getApplicationContext().getPackageName().equals(processName)) {
                instance = this;
                Logger.setWriteLog(false);
                AppConfig.isDebug = false;

                initNetwork();
                initPlaceholder();

                // analytics and third-party service initialisation
                AnalyticsManger.getInstances().initAnalytics(this);
                AnalyticsGooleManger.getInstances().init(this);
                FBMannager.getInstances().init(this);
                AppsFlyerManager.getInstances().init(this);
                FlickerStateUtils.getInstances().init(this);
                ZendeskManager.getInstances().initZendesk();

            }

        }
    }

    private void initNetwork() {
        final File cacheDir = new File(getCacheDir(), "http-client");
        // 10 * 1024 * 1024 = 10485760 bytes, used both for the OkHttp Cache and as RxNet's cache
        // size limit.
        final long cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(cacheDir, cacheSize);
        HttpParams params = new HttpParams();

        // common parameters sent with every request
        params.put("versionName", DeviceInfoUtils.getVersionName(this));
        params.put("versionCode", DeviceInfoUtils.getVersionCode(this) + "");
        params.put("channel", DeviceInfoUtils.getChannel());
        params.put("platform", "android");
        params.put("brand", DeviceInfoUtils.getBrand());
        params.put("model", DeviceInfoUtils.getModel());

        String deviceId = DeviceInfoUtils.getDeviceId(this);
        params.put("device_id", deviceId);
        // Sent as width*height, for example 1080*1920.
        params.put("screenSize", DensityUtils2.getScreenWidth(this) + "*" + DensityUtils2.getScreenHeight(this));
        params.put("device_os", DeviceInfoUtils.getOsVersion() + "");
        params.put("network_type", NetWorkUtils.getNetworkTypeName(this));
        params.put("site", "1");


        // Timeouts are 30 * 1000 = 30000 and the cache time is 24 * 60 * 60 = 86400, each in the
        // units RxNet expects; requests retry once, and the cache uses the same http-client folder
        // and size as above.
        RxNet.init(this)
                .baseUrl("https://api.storefront.example/")
                .setSSL()
                .addConverterFactory(GsonConverterFactory.create())
                .setConnectTimeout(30 * 1000)
                .setReadTimeOut(30 * 1000)
                .setWriteTimeOut(30 * 1000)
                .setRetryCount(1)
                .setCacheMaxSize(cacheSize)
                .setCacheTime(24 * 60 * 60)
                .setCacheDirectory(cacheDir)
                .addCommonParams(params);

    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex is installed on the base context before super, so secondary dex classes are
        // available for everything that follows.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    private void initPlaceholder() {
    }

    /**
     * Clears the push instance id, the stored user, LoadStore's login state and all RxNet caches;
     * open activities are left as they are.
     */
    public void logoutUser() {
        FCMManager.getInstances().deleteInstanceId();
        UserUtils.getInstances().setUser(null);
        LoadStore.getInstances().logout();
        RxNet.clearAllCache();
    }

    public void logoutAndRestart(Activity activity, boolean reLogin) {
        logoutUser();
        EventBus.getDefault().post(new VersionUpdateEvent(122));
        // MainActivity is always kept; with reLogin the login screen is started first and
        // LoginActivity is kept too, and every other tracked activity is closed.
        List<Class> list = new ArrayList<>();
        list.add(MainActivity.class);
        if (reLogin) {
            UISkipUtils.gotoLogin(activity);
            list.add(LoginActivity.class);
        }
        // This is the app's own com.welvozo.api.ActivityManager, not android.app.ActivityManager
        // used in onCreate.
        com.welvozo.api.ActivityManager.getInstance().popAllActivityExceptOne(list);

    }

    public void closeAllActivities() {
        com.welvozo.api.ActivityManager.getInstance().popAllActivity();
    }


}
