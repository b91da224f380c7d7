/*
 * Watches every activity through lifecycle callbacks that init registers, to show stored splash
 * screens and to track whether any activity is visible. When MainActivity starts, and either the
 * app is not yet marked as entered or the foreground flag is set, it loads the stored splash list
 * in an Rx Single. It drops rows outside their display window and opens the splash activity with
 * the rest. A counter goes up on each start and down on each stop, and when it returns to zero the
 * app state service is started.
 */
package com.welvozo.api.db;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.velrovo.rxnet.utils.Logger;

import com.facebook.CustomTabActivity;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.splash.FlickerInfo;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import unnamed.AsyncSchedulerTransformer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * 开屏页跳转计数工具类
 */
public class FlickerStateUtils implements Application.ActivityLifecycleCallbacks{

    private static FlickerStateUtils stateUtils;

    private Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Set true the first time MainActivity starts. Until then, a CustomTabActivity that gets
     * created redirects to MainActivity.
     */
    private boolean shopAppStatus = false;
    /**
     * When set true through setForgroundStatus, the next MainActivity start shows splash screens
     * again, and that start resets it to false.
     */
    private boolean forgroundStatus = false;

    /**
     * Started minus stopped activities since init; zero means none is visible.
     */
    private int openActivityAccount = 0;

    public static FlickerStateUtils getInstances() {
        if(stateUtils == null) {
            stateUtils = new FlickerStateUtils();
        }
        return stateUtils;
    }

    /**
     * 初始化
     */
    public void init(Application context) {
        // Must be called with the Application before any counting works, because activities
        // started before registration are not counted. Calling it twice registers this object
        // twice and doubles every count.
        context.registerActivityLifecycleCallbacks(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logger.test_i("onActivityCreated - >", activity.getClass().getSimpleName());
        if(activity instanceof CustomTabActivity) {
            if(!shopAppStatus) {
                logger.test_i("onActivityCreated -> ", "shopAppStatus : "+shopAppStatus+" ** openActivityAccount : "+openActivityAccount);
                UISkipUtils.startMainActivity(activity,false);
            }
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        logger.test_i("onActivityStarted - >", activity.getClass().getSimpleName());
        // 进入主页时，清理过期的开屏数据并展示剩余的开屏页
        if((!shopAppStatus || forgroundStatus) && activity instanceof MainActivity) {
            setShopAppStatus(true);
            setForgroundStatus(false);
            Single.create(new SingleOnSubscribe<List<FlickerInfo>>() {
                @Override
                public void subscribe(SingleEmitter<List<FlickerInfo>> e) {
                    List<FlickerInfo> lists = FlickerStoreUtils.getInstance().getSelectList();
                    if (lists != null && !lists.isEmpty()) {
                        // Walks backwards so that removing index i does not shift entries not yet
                        // visited. deleteOverdue also deletes the expired row from the table.
                        for (int i = lists.size() - 1; i >= 0; i--) {
                            FlickerInfo info = lists.get(i);
                            if (FlickerStoreUtils.getInstance().deleteOverdue(info)) {
                                lists.remove(i);
                            }
                        }
                    }
                    e.onSuccess(lists);
                }
            }).compose(AsyncSchedulerTransformer::applySchedulers)
                    .subscribe(new SingleObserver<List<FlickerInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<FlickerInfo> list) {
                            logger.d("lists:  " + list);
                            // An empty result opens nothing.
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            UISkipUtils.startSplashFlickerActivity(activity, list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.e(e.getMessage() + Thread.currentThread().getName());
                        }
                    });
        }
        // Counted for every activity, whether or not splash screens were loaded.
        openActivityAccount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.test_i("onActivityResumed - >", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logger.test_i("onActivityPaused - >", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logger.test_i("onActivityStopped - >", activity.getClass().getSimpleName());
        openActivityAccount--;
        if(openActivityAccount == 0) {
            UISkipUtils.startAppStateService(activity, 3);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logger.test_i("onActivityDestroyed - >", activity.getClass().getSimpleName());
    }

    public void setShopAppStatus(boolean appStatus) {
        shopAppStatus = appStatus;
    }

    public void setForgroundStatus(boolean foregroundStatus) {
        this.forgroundStatus = foregroundStatus;
    }

    public boolean isShopAppStatus() {
        return shopAppStatus;
    }

    public boolean isForgroundStatus() {
        return forgroundStatus;
    }

}
