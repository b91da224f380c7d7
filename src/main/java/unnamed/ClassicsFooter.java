/*
 * Builds the load-more footer in code as a horizontal row: a small spinner, then a state label.
 * The refresh layout's callbacks drive both views. onStateChanged sets the label for pulling,
 * release and loading. onStartAnimator and onFinish show and hide the spinner, and onFinish also
 * returns how long the result stays on screen.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.library.refresh.constant.RefreshState;
import com.frame.library.refresh.constant.SpinnerStyle;

/**
 * 经典上拉底部: the state line ("Pull up to load more", "Release to load more", "Loading...")
 * with a spinner while loading.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView stateView;
    private final ProgressBar progressView;
    /**
     * Once set, the primary colours no longer change the text colour.
     */
    private boolean accentColorSet;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Keeps the footer at least 50dp tall even when the label needs less.
        setMinimumHeight(dp2px(50));

        // Starts hidden; only the Loading state or onStartAnimator makes it visible.
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp2px(16), dp2px(16));
        progressParams.rightMargin = dp2px(6);
        addView(progressView, progressParams);
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateView.setText("Pull up to load more");
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text colour.
     */
    public ClassicsFooter setAccentColor(int color) {
        accentColorSet = true;
        stateView.setTextColor(color);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * colors[0] is the background, colors[1] the text colour unless an accent colour was set.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // Each index is checked, so a call with zero or one colour leaves the rest unchanged.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !accentColorSet) {
            stateView.setTextColor(colors[1]);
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
     * Shows the result; the layout keeps the footer open this many milliseconds.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(GONE);
        stateView.setText(success ? "Loaded" : "Load failed");
        // 300 ms here, against the header's 500 ms.
        return 300;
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
        // ReleaseToLoad leaves the spinner as it was. States not listed change nothing, so the
        // "Loaded" or "Load failed" text from onFinish stays until None or PullUpToLoad resets it.
        switch (newState) {
            case None:
            case PullUpToLoad:
                progressView.setVisibility(GONE);
                stateView.setText("Pull up to load more");
                break;
            case ReleaseToLoad:
                stateView.setText("Release to load more");
                break;
            case Loading:
                progressView.setVisibility(VISIBLE);
                stateView.setText("Loading...");
                break;
            default:
                break;
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive sizes to the nearest pixel: 6dp at density
        // 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
