/*
 * Shows one promotional splash image chosen from the "lists" extra, with a skip label counting
 * down. Entries that deleteOverdue reports as expired are skipped. Among the rest, the one with
 * the smallest getShow value wins, and its show value is then updated to the current epoch second
 * on a background scheduler. The countdown is capped at 5 seconds. The screen closes when the
 * countdown ends, when skip is tapped, or when an image with a link is tapped, which opens the
 * link first. The back key is swallowed, and the timer is stopped in onDestroy.
 */
package com.welvozo.activity.component;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.FlickerStoreUtils;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.splash.FlickerInfo;

import java.util.List;

import unnamed.CountDownTimer;
import unnamed.AsyncSchedulerTransformer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

public class SplashFlickerActivity extends ToolbarActivity implements CountDownTimer.CountDownListener {

    @BindView(R.id.niv)
    NetImageView niv;
    @BindView(R.id.skip_tv)
    TextView tvSkip;

    private CountDownTimer countDownTimer;
    private FlickerInfo flickerInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_flicker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<FlickerInfo> lists = getIntent().getParcelableArrayListExtra("lists");
        // With no entries there is nothing to show, so the screen closes before any view or timer
        // is set up.
        if (lists == null || lists.size() == 0) {
            finish();
            return;
        }
        for (FlickerInfo info : lists) {
            // When deleteOverdue returns true, the entry is expired and is left out of the choice.
            if (FlickerStoreUtils.getInstance().deleteOverdue(info)) {
                continue;
            }
            if (flickerInfo == null) {
                flickerInfo = info;
                continue;
            }
            // A strict comparison keeps the earlier entry on ties; for show values 100, 50, 50 the
            // second entry is chosen.
            if (info.getShow() < flickerInfo.getShow())
                flickerInfo = info;
        }
        // All entries were overdue, so there is nothing to display.
        if (flickerInfo == null) {
            finish();
            return;
        }
        markShown();

        // Caps the countdown: a duration of 8 gives 5, and a duration of 3 stays 3.
        int time = flickerInfo.getDuration() > 5 ? 5 : flickerInfo.getDuration();
        tvSkip.setText(getString(R.string.skip_num, String.valueOf(time)));
        time = flickerInfo.getDuration() > 5 ? 5 : flickerInfo.getDuration();
        countDownTimer = new CountDownTimer(time, 1, 1);
        countDownTimer.setCountDownListener(this);
        niv.loadImage(flickerInfo.getCover(), NetImageView.getRandowDefaultInt());
        countDownTimer.start();
        AnalyticsManger.getInstances().getPersonalItem().splashFlickerImp(flickerInfo.getId());
    }

    private void markShown() {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {
                // The current time in whole seconds since the epoch, narrowed to int, is stored as
                // the entry's show value.
                FlickerStoreUtils.getInstance().updateShow(flickerInfo.getId(), (int) (System.currentTimeMillis() / 1000));
                emitter.onSuccess(true);
            }
        }).compose(AsyncSchedulerTransformer::applySchedulers).subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                handleResult((Boolean) result);
            }

            public void handleResult(Boolean result) {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    @Override
    public void countDownUpdate(boolean onFinish, int second) {
        // The label and finish are posted to the main thread, so they run correctly whichever
        // thread the timer calls back on.
        runOnUiThread(() -> {
            // The final callback shows 0 instead of the remaining second count.
            tvSkip.setText(getString(R.string.skip_num, String.valueOf(onFinish ? 0 : second)));
            if (onFinish) {
                finish();
            }
        });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick({R.id.niv, R.id.skip_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.niv:
                // Without at least one link the tap is ignored, and the countdown keeps running.
                if (flickerInfo == null || flickerInfo.getLink() == null || flickerInfo.getLink().size() < 1) {
                    return;
                }
                AnalyticsManger.getInstances().getPersonalItem().splashFlickerClick(flickerInfo.getId());
                UISkipUtils.startValueUIPage(SplashFlickerActivity.this, flickerInfo.getLink(), EntranceEnum.SPLASH);
                finish();
                break;
            case R.id.skip_tv:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes back, so the splash can only be left through skip, the
                // image link or the countdown.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when initView finished early, for example when no entry remained.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }
}
