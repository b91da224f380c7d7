package com.welvozo.api.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

import com.bumptech.glide.Glide;

/**
 * 对 {@link Glide} 的静态封装
 */
public final class GlideApp {

	/**
	 * This class has static helpers only and cannot be instantiated.
	 */
	private GlideApp() {
	}

	/**
	 * 返回Glide的图片缓存目录
	 */
	public static File getPhotoCacheDir(Context context) {
		return Glide.getPhotoCacheDir(context);
	}

	/**
	 * 返回Glide的指定名称的图片缓存目录
	 */
	public static File getPhotoCacheDir(Context context, String cacheName) {
		return Glide.getPhotoCacheDir(context, cacheName);
	}

	/**
	 * Returns the {@link Glide} singleton to use to start loads.
	 */
	public static Glide get(Context context) {
		return Glide.get(context);
	}

	/**
	 * Sets the singleton instance.
	 */
	@SuppressLint("VisibleForTests")
	public static void init(Glide glide) {
		// The given instance replaces the singleton returned by later get and with calls.
		Glide.init(glide);
	}

	/**
	 * Clears the singleton instance so that a new one can be created in its place if
	 * {@link #get(Context)} is called again.
	 */
	@SuppressLint("VisibleForTests")
	public static void tearDown() {
		Glide.tearDown();
	}

	/**
	 * Each with overload casts the result of Glide.with to GlideRequests. The request manager
	 * Glide returns must therefore be a GlideRequests, or a ClassCastException is thrown.
	 */
	public static GlideRequests with(Context context) {
		return (GlideRequests) Glide.with(context);
	}

	public static GlideRequests with(Activity activity) {
		return (GlideRequests) Glide.with(activity);
	}

	public static GlideRequests with(FragmentActivity activity) {
		return (GlideRequests) Glide.with(activity);
	}

	public static GlideRequests with(Fragment fragment) {
		return (GlideRequests) Glide.with(fragment);
	}

	public static GlideRequests with(android.support.v4.app.Fragment fragment) {
		return (GlideRequests) Glide.with(fragment);
	}

	public static GlideRequests with(View view) {
		return (GlideRequests) Glide.with(view);
	}

}
