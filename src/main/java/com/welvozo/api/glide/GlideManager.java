/*
 * Static helpers over Glide: preload an image into the caches, fetch one as a Bitmap through a
 * listener, play a GIF a fixed number of loops, and download a URL to a file. The first three
 * share options caching all variants on disk at high priority; the download blocks its thread
 * until the file is ready.
 */
package com.welvozo.api.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import java.io.File;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideManager {

    /**
     * 预加载一张图片
     *
     * @param context
     * @param path
     */

    public static void loadPreload(Context context, Object path) {

        RequestManager requestManager = Glide.with(context);

        RequestOptions options = new RequestOptions();

        options.priority(Priority.HIGH);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        final RequestBuilder<Drawable> requestBuilder;

        // Integer paths are treated as resource ids, so a value of 0 or below is skipped with no
        // load started.
        if (path instanceof Integer) {
            int resId = Integer.parseInt(String.valueOf(path));
            if (resId <= 0) {
                return;
            }
            requestBuilder = requestManager.load(resId);
        } else {
            requestBuilder = requestManager.load(path);
        }

        if (requestBuilder == null) {
            return;
        }
        requestBuilder.apply(options);
        // The target discards the result; the load only fills the memory and disk caches.
        requestBuilder.into(new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, Transition transition) {

            }
        });
    }

    /**
     * 加载图片返回bitmap
     *
     * @param context
     * @param path
     * @param bitmapListener
     */
    public static void loadBitmap(Context context, Object path, final OnLoadBitmapListener bitmapListener) {
        // Without a listener the result could not be delivered, so no load is started.
        if (bitmapListener == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.priority(Priority.HIGH);
        Glide.with(context).load(path).apply(options).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof BitmapDrawable) {
                    // A GifDrawable delivers its first frame. Any other drawable reports failure.
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    bitmapListener.loadSuccess(drawable.getBitmap());
                } else if (resource instanceof GifDrawable) {
                    bitmapListener.loadSuccess(((GifDrawable) resource).getFirstFrame());
                } else {
                    bitmapListener.loadFailed();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Reports failure after the base class clears the target.
                bitmapListener.loadFailed();
            }

        });
    }

    /**
     * Plays a GIF into imageView for count loops; if the resource is not a GifDrawable the view is
     * left unchanged.
     */
    public static void loadGifCount(Context context, final ImageView imageView, Object path, final int count) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.priority(Priority.HIGH);
        Glide.with(context).load(path).apply(options).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    // A count of 3 plays three times; Glide also accepts -1 for endless looping
                    // and 0 for the file's own loop count.
                    gifDrawable.setLoopCount(count);
                    imageView.setImageDrawable(resource);
                    // The drawable is set on the view before start so the frames run on a visible
                    // drawable.
                    gifDrawable.start();
                }
            }
        });
    }

    /**
     * Receives the outcome of loadBitmap on the callback thread Glide uses for targets.
     */
    public interface OnLoadBitmapListener {
        void loadFailed();

        void loadSuccess(Bitmap bitmap);
    }

    /**
     * Blocks the calling thread until the download completes; Glide rejects this get on the main
     * thread, and load or interrupt failures surface as the declared exceptions.
     */
    public static File glideDownloadImage(Context context, String url) throws
            InterruptedException, ExecutionException {
        File file = GlideApp
                .with(context)
                .downloadOnly()
                .load(url)
                .submit()
                .get();

        return file;
    }
}
