/*
 * Shows an hours:minutes:seconds countdown in three boxed fields separated by two colon views;
 * applyStyle applies colours, sizes and the box background taken from attributes or setters.
 * setTime or setTargetTime loads the remaining time, and startCountDown schedules a one-second
 * tick on a single background thread. Each tick is posted to a main-looper Handler, so the time
 * fields and the views change only on the main thread. The handler counts down, notifies the
 * CountDownListener and stops the schedule at zero. Detaching from the window pauses the schedule,
 * and attaching again resumes it with the detached time subtracted.
 */
package com.welvozo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.ColorUtils;

public class MarketCountDownView extends LinearLayout {

    private int boxBg = 0;
    private int hourColor;
    private int minuteColor;
    private int secondColor;
    private int colonColor;
    private int timeColor;
    private int timeSize = 12;
    private int colonSize = 12;

    /**
     * Remaining time, read and written on the main thread by the tick handler, setTime and
     * stopCountDown.
     */
    private int hours;
    private int minutes;
    private int seconds;

    private CountDownListener countDownListener;
    @BindView(R.id.hour_tv)
    TextView tvHour;
    @BindView(R.id.minute_tv)
    TextView tvMinute;
    @BindView(R.id.second_tv)
    TextView tvSecond;
    @BindView(R.id.controls)
    TextView tvOne;
    @BindView(R.id.controls1)
    TextView tvTwo;

    /**
     * Non-null only while a schedule is running; start, stop and detach each shut the old one down
     * first.
     */
    private ScheduledExecutorService executor;
    /**
     * Set only when a detach interrupted a running schedule, so onAttachedToWindow knows to resume
     * it. An explicit start or stop clears it.
     */
    private boolean pausedOnDetach;
    private long detachedAt;
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the executor thread, so it only posts a message and leaves all field changes
            // to tickHandler.
            tickHandler.sendEmptyMessage(0);
        }
    };
    private Handler tickHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // One second is taken off and the checks below borrow from minutes and hours. Example:
            // 1:00:00 gives seconds -1, then seconds 59 with minutes -1, then minutes 59 with
            // hours 0, so it shows 0:59:59.
            if (seconds > -1) seconds -= 1;

            if (seconds < 0 && minutes > -1) {
                seconds = 59;
                minutes -= 1;
            }

            if (minutes < 0 && hours > 0) {
                minutes = 59;
                seconds = 59;
                hours -= 1;
            } else if (seconds <= 0 && minutes <= 0 && hours == 0) {
                minutes = 0;
                seconds = 0;
                if (countDownListener != null) {
                    countDownListener.onCountDownTick(0, 0, 0, true);
                }
                stopCountDown();
            }

            // Skipped once all three are zero, so the finishing call above is the only one that
            // reports 0:00:00.
            if (hours > 0 || minutes > 0 || seconds > 0) {
                if (countDownListener != null) {
                    countDownListener.onCountDownTick(hours, minutes, seconds, false);
                }
            }

            setTimeText(tvHour, hours);
            setTimeText(tvMinute, minutes);
            setTimeText(tvSecond, seconds);
        }
    };

    public MarketCountDownView(Context context) {
        super(context);
        initAttrs(null);
    }

    public MarketCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public MarketCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Inflates into this view, then binds the five annotated fields through
        // MarketCountDownView_ViewBinding before any attribute is applied to them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_market_count_down_view, this);
        ButterKnife.bind(this, this);

        int defColor = ColorUtils.getColor(getContext(), R.color.color_000000);


        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MarketCountDownView);
        try {
            // boxBg stays 0 without the attribute, and setBackgroundResource(0) then leaves the
            // boxes without a background.
            boxBg = styledAttributes.getResourceId(0, boxBg);
            hourColor = styledAttributes.getColor(3, defColor);
            minuteColor = styledAttributes.getColor(4, defColor);
            secondColor = styledAttributes.getColor(5, defColor);
            colonColor = styledAttributes.getColor(1, ColorUtils.getColor(getContext(), R.color.color_000000));
            timeColor = styledAttributes.getColor(6, 0);

            // getDimensionPixelSize returns pixels, matching the COMPLEX_UNIT_PX sizes in
            // applyStyle. The defaults of 12 are used as pixels too.
            timeSize = styledAttributes.getDimensionPixelSize(7, timeSize);
            colonSize = styledAttributes.getDimensionPixelSize(2, colonSize);
        } finally {
            styledAttributes.recycle();
        }
        // A time colour given as an attribute replaces the per-field colours; without one it stays
        // 0 and they are kept.
        if (timeColor != 0) {
            hourColor = timeColor;
            minuteColor = timeColor;
            secondColor = timeColor;
        }

        applyStyle();
    }

    private void applyStyle() {
        tvHour.setBackgroundResource(boxBg);
        tvMinute.setBackgroundResource(boxBg);
        tvSecond.setBackgroundResource(boxBg);

        tvHour.setTextColor(hourColor);
        tvMinute.setTextColor(minuteColor);
        tvSecond.setTextColor(secondColor);
        tvOne.setTextColor(colonColor);
        tvTwo.setTextColor(colonColor);

        tvHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        tvMinute.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        tvSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonSize);
        tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonSize);

    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        pausedOnDetach = false;
        // Shutting down a previous executor keeps a single schedule ticking, so calling start
        // twice does not make the count run twice as fast.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // With nothing left to count, nothing is scheduled. Otherwise the first tick fires one
        // second after the call.
        if (hours > 0 || minutes > 0 || seconds > 0) {
            executor = Executors.newScheduledThreadPool(1);
            executor.scheduleAtFixedRate(tickTask, 1L,
                    1L, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        pausedOnDetach = false;
        // Without a running schedule nothing is reset, so the shown time stays as it is.
        if (executor == null) {
            return;
        }
        executor.shutdown();
        executor = null;

        // Zeroed so that a later startCountDown has nothing to count until setTime or
        // setTargetTime loads a new time.
        hours = 0;
        minutes = 0;
        seconds = 0;

        setTimeText(tvHour, hours);
        setTimeText(tvMinute, minutes);
        setTimeText(tvSecond, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (executor != null) {
            executor.shutdown();
            executor = null;
            pausedOnDetach = true;
            // elapsedRealtime keeps counting while the device sleeps and is unaffected by
            // wall-clock changes, so the detached time is measured correctly.
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedOnDetach) {
            // The seconds spent detached are taken off; one is kept so the end is still reported.
            int left = Math.max(1, hours * 3600 + minutes * 60 + seconds
                    - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000));
            // Example: 0:02:10 is 130 s; after 45 s detached, 85 remains and is split into
            // 0:01:25.
            setTime(left / 3600, left / 60 % 60, left % 60);
            startCountDown();
        }
    }

    /**
     * Minutes and seconds above 60 become 59; negative values become 0.
     */
    public void setTime(int hours, int minutes, int seconds) {
        if (minutes > 60) {
            minutes = 59;
        }
        if (seconds > 60) {
            seconds = 59;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (seconds < 0) {
            seconds = 0;
        }
        if (hours < 0) {
            hours = 0;
        }

        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        setTimeText(tvHour, this.hours);
        setTimeText(tvMinute, this.minutes);
        setTimeText(tvSecond, this.seconds);
    }

    private void setTimeText(TextView textView, int second) {
        String strSecond;
        // Single digits get a leading zero, so 7 shows as 07 and 12 as 12.
        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = String.valueOf(second);
        }
        textView.setText(strSecond);
    }

    public void setBoxBg(int boxBg) {
        this.boxBg = boxBg;
        applyStyle();
    }

    public void setTvHourColor(int tvHourColor) {
        // The argument goes through ColorUtils.getColor, whereas the colours read in initAttrs are
        // already colour values.
        this.hourColor = ColorUtils.getColor(getContext(), tvHourColor);
        applyStyle();
    }

    public void setTvMinuteColor(int tvMinuteColor) {
        this.minuteColor = ColorUtils.getColor(getContext(), tvMinuteColor);
        applyStyle();
    }

    public void setTvSecondColor(int tvSecondColor) {
        this.secondColor = ColorUtils.getColor(getContext(), tvSecondColor);
        applyStyle();
    }

    public void setTvTimeColor(int tvTimeColor) {
        this.timeColor = ColorUtils.getColor(getContext(), tvTimeColor);
        // As in initAttrs, a non-zero time colour overrides all three field colours. A later
        // per-field setter can change one of them again.
        if (timeColor != 0) {
            hourColor = timeColor;
            minuteColor = timeColor;
            secondColor = timeColor;
        }

        applyStyle();
    }

    public void setTvTimeSize(int timeSize) {
        this.timeSize = timeSize;
        applyStyle();
    }

    public void setTvColonSize(int colonSize) {
        this.colonSize = colonSize;
        applyStyle();
    }

    public void setTargetTime(int targetTime) {
        // Whole seconds since the epoch, so targetTime must be in the same unit.
        int i = (int) (System.currentTimeMillis() / 1000);
        int count;
        if (i < targetTime) {
            // The distance is taken either way, so a target already passed is counted the same way
            // as one still ahead.
            count = (targetTime - i);
        } else {
            count = (i - targetTime);
        }

        // Example: 5000 s gives 1 hour with 1400 s left, then 23 minutes and 20 seconds, so
        // 1:23:20.
        int hours = count / 60 / 60;
        if (hours > 0)
            count = count - hours * 60 * 60;

        int minutes = (count) / 60;
        if (minutes > 0)
            count = count - minutes * 60;

        // A target equal to the current second loads and starts nothing.
        if (hours > 0 || minutes > 0 || count > 0) {
            setTime(hours, minutes, count);
            startCountDown();
        }
    }

    public void setOnCountDownListener(CountDownListener countDownListener){
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onCountDownTick(int hours, int minutes, int seconds, boolean isFinish);
    }
}
