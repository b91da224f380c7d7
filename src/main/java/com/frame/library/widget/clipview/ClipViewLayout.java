/*
 * Crops a square out of a photo file. setImageSrc only records the path; decoding waits until the
 * view has a size, because both the frame and the decode limit depend on it, and onSizeChanged
 * then either loads the pending path or refits the current photo to the new frame. One shared
 * matrix places the photo: pinch and drag handlers change it, keepFrameCovered pushes it back and
 * hands it to the ImageView, and clip replays the same matrix onto an offscreen bitmap. The inner
 * FrameView reads the same frame rectangle to draw its mask.
 */
package com.frame.library.widget.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Photo crop: a square frame in the middle, the photo under it. One finger moves the photo, two
 * fingers zoom it; the photo always covers the frame. {@link #clip()} returns the part inside the
 * frame.
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * Zoom limit relative to the fit scale: the pinch clamps at minScale * MAX_ZOOM, not at an
     * absolute scale.
     */
    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final FrameView frameView;
    /**
     * Maps bitmap pixels to view coordinates; it only ever gets uniform scales and translations,
     * and each change is followed by setImageMatrix through keepFrameCovered or fitToFrame.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Frame in view coordinates, set in onSizeChanged; it stays empty until the first size, which
     * makes fitToFrame and clip do nothing.
     */
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Path waiting for a sized view; loadPending clears it, so each path loads at most once.
     */
    private String pendingPath;
    /**
     * Scale at which the photo just covers the frame; the lower bound for pinching.
     */
    private float minScale = 1f;
    /**
     * Last pointer position, so each move can pan by the difference.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new FrameView(context);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Example: minScale 0.5, current 1.8, gesture factor 1.25 gives 2.25, clamped to
                // 2.0 (0.5 * 4), so the applied factor is 2.0 / 1.8, about 1.11.
                float target = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * MAX_ZOOM));
                float factor = target / scale;
                // Scaling about the focus keeps the point under the fingers in place, but can open
                // a gap at an edge, which keepFrameCovered then closes.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Shows the photo at this file path, zoomed just enough to cover the frame.
     */
    public void setImageSrc(String imagePath) {
        pendingPath = imagePath;
        // With a size already known the photo loads at once; otherwise the layout pass that
        // follows calls onSizeChanged, which loads it.
        if (getWidth() > 0 && getHeight() > 0) {
            loadPending();
        } else {
            requestLayout();
        }
    }

    /**
     * The part of the photo inside the frame, at screen size; null without a photo.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The result is frame size in view pixels, with fractional edges cut off by the int casts.
        Bitmap result = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Canvas transforms compose so a bitmap pixel goes through the matrix first and then
        // shifts by the frame's top-left, putting the frame's corner at 0,0 of the result.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1080x1920 at density 3 gives a 90 px margin, size min(900, 1740) = 900 and
        // frame (90, 510, 990, 1410). A view under 60dp per side gives a negative size and an
        // empty frame.
        float margin = 30 * getResources().getDisplayMetrics().density;
        float size = Math.min(w - 2 * margin, h - 2 * margin);
        frame.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
        frameView.invalidate();
        if (pendingPath != null) {
            // Loading runs after this layout pass, from the view's message queue.
            post(new Runnable() {
                @Override
                public void run() {
                    loadPending();
                }
            });
        } else {
            // Refitting resets any pan and zoom to the centred fit for the new frame.
            fitToFrame();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a photo, every touch goes to onTouchEvent here and the child views never see it.
        return bitmap != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees every event first so it can follow two-finger gestures; panning is
        // skipped while it is scaling.
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on from the finger that stays
                int remaining = index == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // Updated on every move, even while scaling, so a later pan starts from the
                // current position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private void loadPending() {
        String path = pendingPath;
        pendingPath = null;
        if (path == null || getWidth() == 0) {
            return;
        }
        // Decoding is bounded by the larger view side; if decode returns null the bitmap stays
        // null, the fit is skipped and touches are ignored.
        bitmap = decode(path, Math.max(getWidth(), getHeight()));
        imageView.setImageBitmap(bitmap);
        fitToFrame();
    }

    private void fitToFrame() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes both sides cover the frame. Example: frame 900x900 centred at
        // (540, 960), bitmap 2000x1500: ratios 0.45 and 0.6, so 0.6 scales it to 1200x900, moved
        // by (-60, 510) to span x -60..1140 and y 510..1410.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2f,
                frame.centerY() - bitmap.getHeight() * minScale / 2f);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Moves the photo back so that no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        // Bitmap bounds mapped into view coordinates. Since the scale never drops below minScale
        // the photo is at least frame size, so at most one side per axis can show a gap. Example:
        // bounds.left 120 with frame.left 90 gives dx = -30.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > frame.left) {
            dx = frame.left - bounds.left;
        } else if (bounds.right < frame.right) {
            dx = frame.right - bounds.right;
        }
        if (bounds.top > frame.top) {
            dy = frame.top - bounds.top;
        } else if (bounds.bottom < frame.bottom) {
            dy = frame.bottom - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the X scale is read; with uniform scaling and no rotation it equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Decodes the file at no more than twice maxSize (halving as needed), turned upright as its EXIF data says.
     */
    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Power-of-two sampling with integer division. Example: a 4000 px side and maxSize 1920:
        // 4000 > 3840 doubles the sample to 2, and 2000 ends the loop.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        // Only the three plain rotations are applied; other orientation values and unreadable EXIF
        // leave the photo as decoded.
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return decoded;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        // For 90 and 270 degrees the result has width and height swapped.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
    }

    /**
     * Darkens everything outside the frame and draws the frame's border.
     */
    private class FrameView extends View {

        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();

        FrameView(Context context) {
            super(context);
            // Translucent black over everything outside the frame.
            maskPaint.setColor(0x99000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Border one density-independent pixel wide.
            borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            maskPath.reset();
            // Even-odd filling leaves the area inside both rectangles unfilled, so the frame stays
            // clear while the rest is darkened.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            maskPath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
