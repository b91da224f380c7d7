/*
 * Builds the pull-to-refresh header in code as a vertical stack. It holds a bold title line,
 * hidden until setTitleText gives it text, then a row with a small spinner and the state label,
 * then a last-update line. The refresh layout drives it: onStateChanged sets the label for
 * pulling, release and refreshing, and onStartAnimator and onFinish show and hide the spinner. A
 * successful onFinish writes the current time into the last-update line. That line shows only once
 * setEnableLastTime(true) has been called and a refresh has succeeded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.library.refresh.constant.RefreshState;
import com.frame.library.refresh.constant.SpinnerStyle;

import java.text.DateFormat;
import java.util.Date;

/**
 * 经典下拉头部: an optional title line, the state line ("Pull down to refresh", "Release to
 * refresh", "Refreshing...") with a spinner while refreshing, and optionally the time of the last
 * successful refresh.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView titleView;
    private final TextView stateView;
    private final TextView lastTimeView;
    private final ProgressBar progressView;
    /**
     * Translate until setSpinnerStyle picks another; getSpinnerStyle hands this value to the
     * layout.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Both this flag and a non-null lastTime are needed for the last-update line to show.
     */
    private boolean enableLastTime;
    /**
     * Stays null until the first successful onFinish.
     */
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The 8dp padding and 60dp minimum height give the header its size even when only the
        // state row is visible.
        int padding = dp2px(8);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(dp2px(60));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout stateRow = new LinearLayout(context);
        stateRow.setOrientation(HORIZONTAL);
        stateRow.setGravity(Gravity.CENTER_VERTICAL);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp2px(16), dp2px(16));
        progressParams.rightMargin = dp2px(6);
        stateRow.addView(progressView, progressParams);
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateView.setText("Pull down to refresh");
        stateRow.addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stateRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lastTimeView = new TextView(context);
        lastTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        lastTimeView.setVisibility(GONE);
        addView(lastTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A line shown above the state line.
     */
    public ClassicsHeader setTitleText(String title) {
        titleView.setText(title);
        // Null and empty titles both hide the line, so passing null removes a title set earlier.
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    /**
     * @param style the index of a {@link SpinnerStyle}
     */
    public ClassicsHeader setSpinnerStyle(int style) {
        // Indexes SpinnerStyle.values() in declaration order. An index outside that range throws
        // ArrayIndexOutOfBoundsException and leaves the current style in place.
        spinnerStyle = SpinnerStyle.values()[style];
        return this;
    }

    @Override
    public boolean setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        // Turning it on before any successful refresh keeps the line hidden until onFinish sets
        // lastTime.
        lastTimeView.setVisibility(enable && lastTime != null ? VISIBLE : GONE);
        return enableLastTime;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * colors[0] is the background, colors[1] the text colour.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        // Unlike the footer, there is no accent override: colors[1] recolours all three text lines
        // every time.
        if (colors.length > 1) {
            titleView.setTextColor(colors[1]);
            stateView.setTextColor(colors[1]);
            lastTimeView.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onPullingDown(float percentX, int offset, int headerHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        progressView.setVisibility(VISIBLE);
    }

    /**
     * Shows the result; the layout keeps the header open this many milliseconds.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(GONE);
        stateView.setText(success ? "Refresh completed" : "Refresh failed");
        // A failed refresh keeps the previous time and visibility, so the line still shows the
        // last success.
        if (success) {
            lastTime = new Date();
            // Shows only the time of day, in the device locale's short form, with no day.
            lastTimeView.setText("Last update " + DateFormat.getTimeInstance(DateFormat.SHORT).format(lastTime));
            lastTimeView.setVisibility(enableLastTime ? VISIBLE : GONE);
        }
        // 500 ms here, against the footer's 300 ms.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // ReleaseToRefresh leaves the spinner as it was. Other states fall to default and keep the
        // text, so "Refresh completed" or "Refresh failed" stays until None or PullDownToRefresh
        // resets it.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressView.setVisibility(GONE);
                stateView.setText("Pull down to refresh");
                break;
            case ReleaseToRefresh:
                stateView.setText("Release to refresh");
                break;
            case Refreshing:
                progressView.setVisibility(VISIBLE);
                stateView.setText("Refreshing...");
                break;
            default:
                break;
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive sizes to the nearest pixel: 8dp at density
        // 2.75 is 22.0, plus 0.5 truncates to 22.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
