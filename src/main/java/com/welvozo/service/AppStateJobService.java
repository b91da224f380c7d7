/*
 * Acts both as a started service and as a JobService. Each onStartCommand schedules a periodic job
 * for this class, then reads the int extra state. A state of 1 requests the flicker list and a
 * version check 1.5 s later on the main looper. A state of 3 restarts a countdown whose end sets
 * the foreground status flag. A received flicker list is stored, and each entry with a non-empty
 * cover is preloaded into the image cache. onStopJob restarts the service if it is not running,
 * and onDestroy cancels queued messages, the timer and both presenters.
 */
package com.welvozo.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.velrovo.rxnet.utils.Logger;

import com.welvozo.api.db.FlickerStateUtils;
import com.welvozo.api.db.FlickerStoreUtils;
import com.welvozo.api.glide.GlideManager;
import com.welvozo.bean.splash.FlickerInfo;
import com.welvozo.bean.splash.VersionCheckInfo;

import java.util.List;

import unnamed.CountDownTimer;
import unnamed.DeviceInfoUtils;
import unnamed.FlickerPresenter;
import unnamed.NetworkView;
import unnamed.VersionCheckContract;
import unnamed.VersionCheckPresenter;

@TargetApi(21)
public class AppStateJobService extends JobService implements CountDownTimer.CountDownListener, NetworkView.NetworkViewCallback, VersionCheckContract.View2 {
    /**
     * Holds the only live countdown, and it is stopped before it is replaced or the service is
     * destroyed.
     */
    private Logger logger = new Logger(getClass().getSimpleName());
    private CountDownTimer countDownUtils;
    private VersionCheckPresenter mVersionCheckPresenter;
    private FlickerPresenter mFlickerListPresenter;
    private JobScheduler mJobScheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenters are created before any onStartCommand runs, so the handler can always use
        // them.
        mFlickerListPresenter = new FlickerPresenter(this);
        mVersionCheckPresenter = new VersionCheckPresenter(this);
    }

    /**
     * Runs on the main looper, and only what == 1 triggers work.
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
    public boolean onStartJob(JobParameters params) {
        logger.test_i("onStartCommand --> ", "服务启动");
        // Returning false tells the scheduler that no work continues for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.test_i("onStartCommand --> ", "服务工作失败");
        // 服务是否启动
        if (!DeviceInfoUtils.isServiceRunning(this, "com.welvozo.service.AppStateJobService")) {
            startService(new Intent(this, AppStateJobService.class));
        }
        // false asks the scheduler not to reschedule the stopped job.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.test_i("onStartCommand --> ", flags + " ** " + startId);
        if (Build.VERSION.SDK_INT >= 21) {
            mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            // The post-increment makes the job id the startId as received, while
            // super.onStartCommand gets startId + 1. For example, startId 3 schedules job 3.
            JobInfo.Builder builder = new JobInfo.Builder(startId++,  new ComponentName(getPackageName(), AppStateJobService.class.getName()));
            // 5000 ms is requested, and the platform may enforce a larger minimum period.
            builder.setPeriodic(5 * 1000);
            // The job runs only while the device is charging and idle, and it survives reboots.
            builder.setRequiresCharging(true);
            builder.setPersisted(true);
            builder.setRequiresDeviceIdle(true);
            // schedule returns 0 on failure and a positive value on success.
            if (mJobScheduler.schedule(builder.build()) <= 0) {
                logger.test_i("onStartCommand --> ", "工作失败");
            } else {
                logger.test_i("onStartCommand --> ", "工作成功");
            }
        }
        if (intent != null) {
            // A missing extra gives 0, which matches neither case, so only the scheduling happens.
            int state = intent.getIntExtra("state", 0);
            logger.test_i("onStartCommand -->  ", "state=" + state);
            switch (state) {
                case 1:
                    // Each state 1 intent queues another message, and onDestroy removes them all.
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
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void countDownUpdate(boolean isEnd, int position) {
        if (isEnd) {
            logger.test_i("countDownUpdate", "isEnd --> " + isEnd);
            // Only the final tick matters, and intermediate updates are ignored.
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
    public void flickerListSuccess(final List<FlickerInfo> flickerResultInfo) {
        // The list is stored before the size check, so an empty list also reaches the store.
        FlickerStoreUtils.getInstance().insetAllData(flickerResultInfo);
        if (flickerResultInfo.size() == 0){
            return;
        }
        for (final FlickerInfo item : flickerResultInfo) {
            // Any non-empty cover string is preloaded, whether or not it is a URL.
            if (!TextUtils.isEmpty(item.getCover())){
                // 图片缓存
                GlideManager.loadPreload(getApplicationContext(), item.getCover());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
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
}
