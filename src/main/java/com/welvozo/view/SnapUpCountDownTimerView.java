/*
 * A countdown widget that shows hours, minutes and seconds as six single-digit text views and
 * counts them down once per second. A java.util.Timer on a background thread only posts message 0
 * to the handler, so tick runs on the handler's thread and edits the digit views there. The text
 * on screen is the countdown state: tick, onAttachedToWindow and decrement*Digit read the digits
 * back from the views. Detaching stops the timer and records the time, and reattaching subtracts
 * the elapsed seconds before ticking resumes. When every digit is zero, tick calls the callback
 * and stops the timer.
 */
package com.welvozo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppConfig;

/**
 * 商品抢购属性对应的倒计时
 */

public class SnapUpCountDownTimerView extends LinearLayout {
    private LinearLayout hourLayout, minLayout, secLayout;
    private TextView hourTensView, hourUnitsView;//时的十位和个位
    private TextView minTensView, minUnitsView;//分的十位和个位
    private TextView secTensView, secUnitsView;//秒的十位和个位
    private TextView colonHourView, colonMinuteView;//分割线
    /**
     * Non-null exactly while the countdown is running, so startTimer and onDetachedFromWindow use
     * it as the running flag.
     */
    private Timer timer;
    /**
     * Set only by onDetachedFromWindow when a timer was running, and cleared by startTimer and
     * stopTimer, so a countdown that was stopped by hand stays stopped after reattaching.
     */
    private boolean resumeOnAttach;
    private long detachedAt;
    private CountDownCallback callback;//回调接口
    /**
     * These six digits are written only by setTime; tick changes the views and not these fields,
     * so after ticking they hold the last value passed to setTime.
     */
    private int hourTens;//小时－十位
    private int hourUnits;//小时－个位
    private int minTens;  //分　　－十位
    private int minUnits; //分　　－个位
    private int secTens;  //秒　　－十位
    private int secUnits; //秒　　－个位
    /**
     * handler对象
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tick();
        }
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.home_view_countdowntimer, this, true);
        hourLayout = (LinearLayout) view.findViewById(R.id.ll_hour);
        minLayout = (LinearLayout) view.findViewById(R.id.ll_min);
        secLayout = (LinearLayout) view.findViewById(R.id.ll_sec);
        hourTensView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitsView = (TextView) view.findViewById(R.id.tv_hour_unit);
        minTensView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitsView = (TextView) view.findViewById(R.id.tv_min_unit);
        secTensView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitsView = (TextView) view.findViewById(R.id.tv_sec_unit);
        colonHourView = (TextView) view.findViewById(R.id.colon_hour);
        colonMinuteView = (TextView) view.findViewById(R.id.colon_minute);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.SnapUpCountDownTimerView);
        // Reads the styleable's first attribute as an integer, defaulting to 12;
        // setTextSize(float) treats it as sp and applies it to all six digits and both colons.
        int textSize = a.getInteger(0, 12);
        a.recycle();
        hourTensView.setTextSize(textSize);
        hourUnitsView.setTextSize(textSize);
        minTensView.setTextSize(textSize);
        minUnitsView.setTextSize(textSize);
        secTensView.setTextSize(textSize);
        secUnitsView.setTextSize(textSize);
        colonHourView.setTextSize(textSize);
        colonMinuteView.setTextSize(textSize);

    }

    /**
     * 开启倒计时的定时器
     */
    public void startTimer() {
        // A second call while a timer exists does nothing, so repeated starts never stack two tick
        // sources.
        if (timer == null) {
            resumeOnAttach = false;
            timer = new Timer();
            // With delay 0 and period 1000 ms, the first tick fires at once, so the display drops
            // by one second almost as soon as counting starts.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            // The seconds spent detached are taken off before ticking resumes.
            int left = Math.max(0, Integer.parseInt(hourTensView.getText() + "" + hourUnitsView.getText()) * 3600
                    + Integer.parseInt(minTensView.getText() + "" + minUnitsView.getText()) * 60
                    + Integer.parseInt(secTensView.getText() + "" + secUnitsView.getText())
                    - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000));
            setTime(left / 3600, left / 60 % 60, left % 60);
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Whether a timer was running must be read before stopTimer nulls it, and resumeOnAttach
        // must be set after stopTimer because stopTimer clears it.
        boolean running = timer != null;
        stopTimer();
        // Drops ticks already queued by the timer thread so none decrement the digits while
        // detached.
        handler.removeMessages(0);
        resumeOnAttach = running;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // detached gap stays correct.
        detachedAt = SystemClock.elapsedRealtime();
    }

    /**
     * 取消倒计时的定时器
     */
    public void stopTimer() {
        resumeOnAttach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置时，分，秒文字颜色
     *
     * @param color 颜色
     */
    public void setHourMinSecTextColor(int color) {
        hourTensView.setTextColor(color);
        hourUnitsView.setTextColor(color);
        minTensView.setTextColor(color);
        minUnitsView.setTextColor(color);
        secTensView.setTextColor(color);
        secUnitsView.setTextColor(color);
    }

    /**
     * 设置时间分割点颜色
     *
     * @param color 颜色
     */
    public void setDivPointColor(int color) {
        colonHourView.setTextColor(color);
        colonMinuteView.setTextColor(color);
    }

    /**
     * 设置时、分、秒layout背景
     *
     * @param bgResId 背景资源ID
     */
    public void setHourMinSecLayoutBackground(int bgResId) {
        hourLayout.setBackgroundResource(bgResId);
        minLayout.setBackgroundResource(bgResId);
        secLayout.setBackgroundResource(bgResId);
    }

    /**
     * 设置时间
     *
     * @param hour 小时
     * @param min  分
     * @param sec  秒
     */
    public void setTime(int hour, int min, int sec) {
        // Minutes and seconds must be 0–59 and no value may be negative; otherwise the error is
        // logged and 00:00:00 is shown instead.
        if (min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            AppConfig.logError("CountDownTimerView", "Time format error");
            hour = min = sec = 0;
        }
        // Splits each value into tens and units, e.g. setTime(7, 5, 9) shows 0 7 : 0 5 : 0 9.
        hourTens = hour / 10;
        hourUnits = hour - hourTens * 10;
        minTens = min / 10;
        minUnits = min - minTens * 10;
        secTens = sec / 10;
        secUnits = sec - secTens * 10;
        hourTensView.setText(hourTens + "");
        hourUnitsView.setText(hourUnits + "");
        minTensView.setText(minTens + "");
        minUnitsView.setText(minUnits + "");
        secTensView.setText(secTens + "");
        secUnitsView.setText(secUnits + "");
    }

    //从秒的个位开始逐位减一，所有位都借位时倒计时结束
    private void tick() {
        // Each decrement returns true only when it borrowed, after rewriting its digit to 9 or 5,
        // so the chain stops at the first digit that did not borrow. For example 00:01:00 goes
        // seconds units 0→9, seconds tens 0→5, minutes units 1→0, giving 00:00:59.
        if (!decrementOnesDigit(secUnitsView)) {
        } else if (!decrementTensDigit(secTensView)) {
        } else if (!decrementOnesDigit(minUnitsView)) {
        } else if (!decrementTensDigit(minTensView)) {
        } else if (!decrementOnesDigit(hourUnitsView)) {
        } else if (!decrementTensDigit(hourTensView)) {
        }else {
            // Reached only when all six digits borrowed, which means the display was 00:00:00
            // before this tick; the rollover digits are then reset by setTime(0, 0, 0).
            if (callback != null) {
                callback.onFinish(true);
            }
            stopTimer();
            setTime(0, 0, 0);
        }
    }

    /**
     * Minute and second tens digits run 0–5, so a borrow wraps to 5; returns true on a borrow and
     * false otherwise.
     */
    private boolean decrementTensDigit(TextView tv) {
        int curTensDigit = Integer.valueOf(tv.getText().toString());
        int newTensDigit = curTensDigit - 1;
        if (newTensDigit < 0) {
            tv.setText(5+"");
            return true;
        }
        tv.setText("" + newTensDigit);
        return false;
    }
    /**
     * Units digits wrap from 0 to 9 on a borrow, and the return value tells tick whether to move
     * on to the next digit.
     */
    private boolean decrementOnesDigit(TextView tv) {
        int curOnesDigit = Integer.valueOf(tv.getText().toString());
        int newOnesDigit = curOnesDigit - 1;
        if (newOnesDigit < 0) {
            tv.setText(9+"");
            return true;
        }
        tv.setText("" + newOnesDigit);
        return false;
    }
    /**
     * 开始倒计时,传入秒
     *
     * @param totalSec 倒计时
     */
    public void startCountDown(int totalSec, CountDownCallback callback) {
        int hour = 0;
        int min = 0;
        int sec = totalSec;
        // Splits totalSec into h/m/s, e.g. 3725 gives hour 1, leaving 125, then min 2, sec 5,
        // shown as 01:02:05.
        hour = totalSec / (60 * 60);
        if (hour > 0) {
            sec = totalSec - hour * 60 * 60;
        }
        min = sec / 60;
        if (min > 0) {
            sec = sec - min * 60;
        }
        // A total of zero or less leaves the display, the callback and the timer untouched.
        if (hour > 0 || min > 0 || sec > 0) {
            setTime(hour, min, sec);
            setCountTimerCallBack(callback);
            startTimer();
        }
    }

    /**
     * 开始倒计时
     *
     * @param startTime 开始时间
     * @param callback  回调接口
     */
    public void startCountDownAt(int startTime, CountDownCallback callback) {
        // Uses the absolute distance in seconds between now and startTime, so a time in the past
        // counts down its age the same way a future time counts down the wait.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        int timeGap = nowTime < startTime ? startTime - nowTime : nowTime - startTime;
        startCountDown(timeGap, callback);
    }

    /**
     * 设置回调接口
     *
     * @param callback 回调接口
     */
    public void setCountTimerCallBack(CountDownCallback callback) {
        this.callback = callback;
    }

    /**
     * 倒计时结束回调接口
     */
    public interface CountDownCallback {
        void onFinish(boolean isFirst);
    }
}
