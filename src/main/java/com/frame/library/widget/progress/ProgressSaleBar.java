/*
 * Holds the max and progress set by updateProgress and draws two rounded rectangles inside the
 * padding: the full track, then the filled part on top of it.
 */
package com.frame.library.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "sold" bar of a flash sale: a rounded track filled to progress / max.
 */
public class ProgressSaleBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Progress is measured against this max; the 100 applies only until updateProgress is first
     * called.
     */
    private int max = 100;
    private int progress;

    public ProgressSaleBar(Context context) {
        this(context, null);
    }

    public ProgressSaleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressSaleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFFFD980);
        progressPaint.setColor(0xFFFF4E31);
    }

    /**
     * No range check here; onDraw ignores a non-positive max or progress and caps the fill at the
     * full width.
     */
    public void updateProgress(int max, int progress) {
        this.max = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 6dp rounded to pixels; resolveSize keeps it unless the parent's
        // spec is exact or smaller.
        int defaultHeight = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height, so both ends of the track and the fill are full semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The max check prevents a division by zero. Example: max 100, progress 30 and a 200px
        // inner width give a fill ending 60px right of left; progress 150 is capped to the full
        // 200px.
        if (max > 0 && progress > 0) {
            float fraction = Math.min(1f, progress / (float) max);
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
