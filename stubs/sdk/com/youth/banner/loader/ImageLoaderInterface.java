/*
 * Stand-in for the banner library 1.x (com.youth.banner), which no registry serves at that
 * version: only the members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the banner's page views and shows an image (a path or URL) in one. */
public interface ImageLoaderInterface<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
