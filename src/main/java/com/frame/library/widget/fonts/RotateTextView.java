/*
 * Draws the normal TextView content onto a canvas turned about the view's centre, so measuring and
 * layout are those of an unrotated TextView and only the drawn output is tilted.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Badge text ("sold out") drawn turned 30 degrees counter-clockwise around its centre, like a stamp.
 */
public class RotateTextView extends AppCompatTextView {

    private static final float DEGREES = -30f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore pair limits the rotation to this view's own text drawing, so
        // anything drawn on the canvas afterwards is not turned.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
