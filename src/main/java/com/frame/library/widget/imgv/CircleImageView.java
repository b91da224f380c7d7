/*
 * Reuses every loading path of NetImageView and only changes the shape: each loadImage overload
 * asks getShapeTransformation for the transform, and here that is a circle crop.
 */
package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * A NetImageView whose loaded images are cropped to a circle (avatars).
 */
public class CircleImageView extends NetImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new CircleCrop is returned for every load and applied by Glide to the decoded bitmap.
     */
    @Override
    protected Transformation<Bitmap> getShapeTransformation() {
        return new CircleCrop();
    }
}
