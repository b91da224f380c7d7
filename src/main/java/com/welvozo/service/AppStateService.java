/*
 * A started, unbound service that runs background checks selected by the int extra state. State 1
 * requests the flicker list and a version check after 1.5 s. State 3 restarts a countdown whose
 * end sets the foreground status flag. The flicker list is stored, and each cover with an http or
 * https URL is preloaded into the image cache. onDestroy removes the queued checks, stops the
 * timer and cancels both presenters.
 */
package com.welvozo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.webkit.URLUtil;

import cn.velrovo.rxnet.utils.Logger;

import com.welvozo.api.db.FlickerStateUtils;
import com.welvozo.api.db.FlickerStoreUtils;
import com.welvozo.api.glide.GlideManager;
import com.welvozo.bean.splash.FlickerInfo;
import com.welvozo.bean.splash.VersionCheckInfo;

import java.util.List;

import unnamed.CountDownTimer;
import unnamed.FlickerPresenter;
import unnamed.NetworkView;
import unnamed.VersionCheckContract;
import unnamed.VersionCheckPresenter;

public class AppStateService extends Service implements CountDownTimer.CountDownListener, NetworkView.NetworkViewCallback, VersionCheckContract.View2 {
    private Logger logger = new Logger(getClass().getSimpleName());
    private CountDownTimer countDownUtils;
    private VersionCheckPresenter mVersionCheckPresenter;
    private FlickerPresenter mFlickerListPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any onStartCommand, so the delayed message always finds both presenters.
        mFlickerListPresenter = new FlickerPresenter(this);
        mVersionCheckPresenter = new VersionCheckPresenter(this);
    }

    /**
     * Posts to the main looper, and what == 1 is the only message handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 检查启动图
                mFlickerListPresenter.requestFlickerList();
                // 检查版本
                mVersionCheckPresenter.checkVersion(true);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.test_i("onStartCommand --> ", flags + " ** " + startId);
        // The intent is null when the system restarts the service after killing it, so nothing is
        // run then.
        if (intent != null) {
            int state = intent.getIntExtra("state", 0);
            switch (state) {
                case 1:
                    // The checks run 1.5 s later. Each state 1 intent queues its own message, and
                    // none are removed before destroy.
                    handler.sendEmptyMessageDelayed(1, 1500);
                    break;
                case 3:
                    // 计时器【清除】
                    if (countDownUtils != null) {
                        countDownUtils.stop();
                        countDownUtils = null;
                    }
                    // 倒计时【启动】
                    countDownUtils = new CountDownTimer(600, 1, 1);
                    countDownUtils.setCountDownListener(this);
                    countDownUtils.start();
                    break;
            }
        }
        // The inherited return value is START_STICKY, which allows the system restart with a null
        // intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void countDownUpdate(boolean isEnd, int position) {
        // Only the final tick sets the flag, and intermediate ticks are ignored.
        if (isEnd) {
            logger.test_i("countDownUpdate", "isEnd --> " + isEnd);
            FlickerStateUtils.getInstances().setForgroundStatus(true);
        }
    }

    /**
     * The version and network view callbacks below do nothing here.
     */
    @Override
    public void onVersionCheckView(VersionCheckInfo versionResultInfo) {

    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noContentView(String msg, int code, String method) {

    }

    @Override
    public void noNetErrorView(String title) {

    }

    @Override
    public void errorView(String msg, int errorType, String method, long flag) {

    }

    @Override
    public void flickerListSuccess(List<FlickerInfo> flickerResultInfo) {
        // The list goes to the store before the check, so even an empty or null list is passed to
        // it.
        FlickerStoreUtils.getInstance().insetAllData(flickerResultInfo);
        if (flickerResultInfo == null || flickerResultInfo.size() == 0) {
            return;
        }
        for (FlickerInfo item : flickerResultInfo) {
            if (URLUtil.isNetworkUrl(item.getCover())) {
                // 图片缓存
                GlideManager.loadPreload(getApplicationContext(), item.getCover());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending checks, since what == 1 is the only message this service posts.
        handler.removeMessages(1);
        if (countDownUtils != null) {
            countDownUtils.stop();
            countDownUtils = null;
        }
        if (mVersionCheckPresenter != null) {
            mVersionCheckPresenter.cancel();
        }
        if (mFlickerListPresenter != null) {
            mFlickerListPresenter.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must start the service with an intent.
        return null;
    }
}
