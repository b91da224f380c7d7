/*
 * Supplies banner pages with NetImageView items: createImageView builds each view with the current
 * scale type, adding layout params and a positive max height only when params were given.
 * displayImage reapplies the scale type and hands the path to the view's own loadImage. Setters
 * affect only views created or displayed after the call.
 */
package com.welvozo.api.glide;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frame.library.widget.imgv.NetImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class GlideImageLoader implements ImageLoaderInterface<NetImageView> {

	private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
	private FrameLayout.LayoutParams params;

	public GlideImageLoader() {
	}

	public GlideImageLoader(FrameLayout.LayoutParams params) {
		this.params = params;
	}

	@Override
	public NetImageView createImageView(Context context) {
		NetImageView img = new NetImageView(context);
		img.setScaleType(mScaleType);
		if (params != null) {
			// setMaxHeight must run before views are created; zero or negative leaves the view's
			// height unbounded.
			if (maxHeight > 0)
				img.setMaxHeight(maxHeight);
			img.setLayoutParams(params);
		}
		return img;
	}

	private int maxHeight;
	@Override
	public void displayImage(Context context, Object path, NetImageView imageView) {
		imageView.setScaleType(mScaleType);
		imageView.loadImage(path, NetImageView.getRandowDefaultInt());
	}

	public void setScaleType(ImageView.ScaleType FIT_XY) {
		this.mScaleType = FIT_XY;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

}
