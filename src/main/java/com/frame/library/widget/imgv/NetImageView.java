package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.Random;

/**
 * ImageView that loads a URL, file, uri or resource through Glide.
 * <p>
 * The int after the model is either a drawable id, used as placeholder and error image, or a
 * small number such as an adapter position or {@link #getRandowDefaultInt()}, which picks one of a
 * few light default colours, so neighbouring rows of a list do not all show the same blank.
 */
public class NetImageView extends AppCompatImageView {

    private static final int[] DEFAULT_COLORS = {0xFFF4F5F6, 0xFFECEEF1, 0xFFF6F0EB, 0xFFEDF2EE};
    private static final Random RANDOM = new Random();

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A random default index, for images that have no position of their own.
     */
    public static int getRandowDefaultInt() {
        return RANDOM.nextInt(DEFAULT_COLORS.length);
    }

    public void loadImage(String url) {
        loadImage(url, getRandowDefaultInt());
    }

    public void loadImage(Object model, int defaultResOrPosition) {
        loadImage(model, defaultResOrPosition, 0, 0);
    }

    public void loadImage(Object model, int defaultResOrPosition, int width, int height) {
        load(model, defaultResOrPosition, defaultResOrPosition, width, height, false, getShapeTransformation());
    }

    public void loadImage(Object model, int placeholder, int error, int width, int height, boolean asGif) {
        load(model, placeholder, error, width, height, asGif, getShapeTransformation());
    }

    /**
     * The transformation of the subclass's shape (rounded corners, circle); none here.
     */
    protected Transformation<Bitmap> getShapeTransformation() {
        return null;
    }

    protected void load(Object model, int placeholder, int error, int width, int height, boolean asGif,
                        Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        if (isResourceId(placeholder)) {
            options = options.placeholder(placeholder);
        } else {
            options = options.placeholder(defaultDrawable(placeholder));
        }
        if (isResourceId(error)) {
            options = options.error(error);
        } else {
            options = options.error(defaultDrawable(error));
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (transformation != null) {
            options = options.transform(transformation);
        }
        RequestManager manager = Glide.with(this);
        RequestBuilder<?> builder = asGif ? manager.asGif() : manager.asDrawable();
        builder.load(model).apply(options).into(this);
    }

    /**
     * Resource ids carry the package id in their top byte; positions and default indexes do not.
     */
    protected static boolean isResourceId(int value) {
        return (value >>> 24) != 0;
    }

    private static ColorDrawable defaultDrawable(int index) {
        return new ColorDrawable(DEFAULT_COLORS[Math.abs(index % DEFAULT_COLORS.length)]);
    }
}
