/*
 * Keeps the corner radius in pixels as view state. The radius-taking load methods set it and then
 * call NetImageView.loadImage, which reads it back through getShapeTransformation when the request
 * is built. The static roundedCorners helper is shared with SquareImageView.
 */
package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * A NetImageView whose loaded images get rounded corners. The radius stays at 4dp until a load
 * names another one.
 */
public class RoundImageView extends NetImageView {

    /**
     * Pixels, not dp; a later load that names no radius reuses the last one set.
     */
    private int cornerRadius;

    /**
     * Both shorter constructors chain to the three-argument one, so cornerRadius is initialised on
     * every path.
     */
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = dp2px(4);
    }

    public void loadImage(Object model, int defaultResOrPosition, int cornerDp) {
        // Set before loading because getShapeTransformation reads the field while the request is
        // built.
        cornerRadius = dp2px(cornerDp);
        loadImage(model, defaultResOrPosition);
    }

    public void loadResizedImage(Object model, int defaultResOrPosition, int cornerDp, int width, int height) {
        cornerRadius = dp2px(cornerDp);
        loadImage(model, defaultResOrPosition, width, height);
    }

    @Override
    protected Transformation<Bitmap> getShapeTransformation() {
        return roundedCorners(this, cornerRadius);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 4dp gives 10.5 + 0.5 = 11px.
     */
    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounds the corners by radiusPx, cropping to the view first when its scale type crops.
     */
    static Transformation<Bitmap> roundedCorners(NetImageView view, int radiusPx) {
        // A zero or negative radius yields null, so load adds no transformation at all.
        if (radiusPx <= 0) {
            return null;
        }
        // A transformation set on Glide's options takes the place of the crop Glide would derive
        // from the scale type, so the centre crop is added back before rounding.
        if (view.getScaleType() == ScaleType.CENTER_CROP) {
            return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radiusPx));
        }
        return new RoundedCorners(radiusPx);
    }
}
