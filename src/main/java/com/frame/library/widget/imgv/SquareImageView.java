package com.frame.library.widget.imgv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NetImageView as tall as it is wide.
 */
public class SquareImageView extends NetImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * Loads the path or url with its corners rounded by radiusPx pixels.
     */
    public void loadRoundImage(Object model, int defaultRes, int radiusPx) {
        load(model, defaultRes, defaultRes, 0, 0, false, RoundImageView.roundedCorners(this, radiusPx));
    }
}
