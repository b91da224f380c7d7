/*
 * Draws one step of a progress row: a dot, a line half on each side and a centred label below. The
 * setters store flags or text and then request a redraw or a new layout. onMeasure and onDraw
 * share one cached StaticLayout, which getTextLayout builds for the width inside the padding.
 * Colours depend on whether this step and the next are complete.
 */
package com.welvozo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a horizontal progress row: a dot on a line with a label under it. The dot is
 * coloured when this step is complete; the line to the left is coloured with it, the line to the
 * right when the next step is complete. The first step has no left line and the last no right
 * line. Without an exact width the step takes its share (1 / step count) of the screen width.
 */
public class AuditProgressView extends View {

    /**
     * ARGB colours: completed versus pending for the dot and lines, then completed versus pending
     * for the label.
     */
    private static final int COLOR_COMPLETE = 0xFFFF4E31;
    private static final int COLOR_PENDING = 0xFFD7D7D7;
    private static final int COLOR_TEXT_COMPLETE = 0xFF333333;
    private static final int COLOR_TEXT_PENDING = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so the 2 dp line, 5 dp radius and 6 dp gap scale with the screen.
     */
    private final float density;

    private boolean isFirstStep;
    private boolean isLastStep;
    private boolean isCurrentComplete;
    private boolean isNextComplete;
    private int stepCount = 1;
    private String text = "";
    private StaticLayout textLayout;

    public AuditProgressView(Context context) {
        this(context, null);
    }

    public AuditProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuditProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIsFirstStep(boolean isFirstStep) {
        this.isFirstStep = isFirstStep;
        invalidate();
    }

    public void setIsLastStep(boolean isLastStep) {
        this.isLastStep = isLastStep;
        invalidate();
    }

    public void setIsCurrentComplete(boolean isCurrentComplete) {
        this.isCurrentComplete = isCurrentComplete;
        invalidate();
    }

    public void setIsNextComplete(boolean isNextComplete) {
        this.isNextComplete = isNextComplete;
        invalidate();
    }

    public void setStepCount(int stepCount) {
        // Clamped to at least 1 so the screen-width division in onMeasure never divides by zero.
        this.stepCount = Math.max(1, stepCount);
        requestLayout();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // Clearing the cache makes getTextLayout rebuild the layout; its width check alone would
        // keep showing the old text.
        textLayout = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Example: a 1080-pixel screen and a stepCount of 4 give 270 pixels. AT_MOST then caps
            // this at the parent's limit, and UNSPECIFIED keeps it.
            width = getResources().getDisplayMetrics().widthPixels / stepCount;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        StaticLayout layout = getTextLayout(width);
        // Padding, plus the dot's 10 dp diameter, a 6 dp gap and the wrapped label. At density 2
        // with no padding and a 34-pixel label, this is 20 + 12 + 34 = 66.
        int height = getPaddingTop() + (int) (dotRadius() * 2 + 6 * density) + layout.getHeight()
                + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotRadius();
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + radius;
        if (!isFirstStep) {
            paint.setColor(isCurrentComplete ? COLOR_COMPLETE : COLOR_PENDING);
            // Each line stops at the dot's edge. The left line shows whether this step is
            // complete.
            canvas.drawLine(0, cy, cx - radius, cy, paint);
        }
        if (!isLastStep) {
            paint.setColor(isNextComplete ? COLOR_COMPLETE : COLOR_PENDING);
            canvas.drawLine(cx + radius, cy, getWidth(), cy, paint);
        }
        paint.setColor(isCurrentComplete ? COLOR_COMPLETE : COLOR_PENDING);
        canvas.drawCircle(cx, cy, radius, paint);

        // Reuses the layout from onMeasure while the width is unchanged. The colour is set on the
        // shared TextPaint after the layout is built, which works because the layout draws with
        // that paint.
        StaticLayout layout = getTextLayout(getWidth());
        textPaint.setColor(isCurrentComplete ? COLOR_TEXT_COMPLETE : COLOR_TEXT_PENDING);
        canvas.save();
        canvas.translate(getPaddingLeft(), cy + radius + 6 * density);
        layout.draw(canvas);
        canvas.restore();
    }

    private float dotRadius() {
        return 5 * density;
    }

    private StaticLayout getTextLayout(int width) {
        int textWidth = Math.max(1, width - getPaddingLeft() - getPaddingRight());
        // Rebuilt only when the layout is missing or the width changed. The width is kept at least
        // 1, so padding wider than the view cannot give a zero or negative width.
        if (textLayout == null || textLayout.getWidth() != textWidth) {
            textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER,
                    1f, 0f, false);
        }
        return textLayout;
    }
}
