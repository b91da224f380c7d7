/*
 * Shows download progress as a bar plus a percentage label and a rocket image that slide along
 * with it. initViews inflates download_progress_layout and reads the track width from a dimension.
 * setMax splits that width into a whole number of pixels per step, and setProgress moves the label
 * and rocket by that step times the progress, so setMax must be called before setProgress.
 */
package com.welvozo.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvozo.R;

public class DownloadProgressView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView rocketIv;
    private int progressWidth;
    private int unitWidth;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * FrameLayout gained the four-argument constructor on API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.download_progress_layout, this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.progress_tv);
        rocketIv = (ImageView) findViewById(R.id.progress_rocket);

        progressWidth = getResources().getDimensionPixelOffset(R.dimen.download_progress_width);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
        // Integer division: a 300 px track with max 100 gives 3 px per step. max must be non-zero,
        // since it is the divisor.
        unitWidth = progressWidth / max;
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int progress) {
        progressBar.setProgress(progress);

        // The label shows the raw progress followed by %, so it reads as a percentage only when
        // max is 100.
        progressText.setText(progress + "%");
        // Until setMax runs, unitWidth is 0 and neither view moves.
        progressText.setTranslationX(unitWidth * progress);
        rocketIv.setTranslationX(progress * unitWidth);
    }
}
