/*
 * Builds and launches share intents, either for one named app (WhatsApp, Messenger, Instagram) or
 * through the system chooser. Images are first inserted into the MediaStore, and the content URI
 * that comes back is shared with read permission. Text goes in as EXTRA_TEXT. A Context that is
 * not an Activity gets FLAG_ACTIVITY_NEW_TASK so it can start the target. Failures are logged; the
 * app-specific shares also show a toast and return false.
 */
package com.welvozo.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welvozo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfoUtils;
import unnamed.ListUtils;
import unnamed.LogUtils2;
import unnamed.ToastUtils;

public class ShareUtils {

	/**
	 * 检查文件路径
	 * 
	 * @param filePath 文件路径
	 * @return 文件路径
	 * @throws RuntimeException 找不到文件时抛出异常
	 */
	public static String checkSharePath(String filePath) {
		// An empty path throws NullPointerException and a missing file throws RuntimeException.
		if (TextUtils.isEmpty(filePath))
			throw new NullPointerException("filePath is empty!");
		File file = new File(filePath);
		if (!file.exists())
			throw new RuntimeException("filePath is not exit!");
		return filePath;
	}

	private static boolean shareByPlatform(Context context, String path, String content, String pkgName, String name) {
		// Fails fast when there is no context or package, or when there is neither a path nor text
		// to send.
		if (context == null || TextUtils.isEmpty(pkgName) || (TextUtils.isEmpty(path) && TextUtils.isEmpty(content)))
			return false;
		// A missing app only shows a toast naming the platform, and no intent is sent.
		if (!DeviceInfoUtils.isAppInstalled(context, pkgName)) {
			ToastUtils.show(context, context.getString(R.string.share_platform_no_install_text, name));
			return false;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(pkgName);
			// The image branch wins only when the file exists; in that case any text is still
			// added below, next to the image.
			if (!TextUtils.isEmpty(path) && new File(path).exists()){
				intent.setType("image/*");
				// Any exception from the MediaStore insert or the parse falls into the catch,
				// which reports a share error.
				Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, null, null));
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			} else if (!TextUtils.isEmpty(content)){
				intent.setType("text/plain");
			}
			if (!TextUtils.isEmpty(content)){
				intent.putExtra(Intent.EXTRA_TEXT, content);
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Starting an activity from a non-Activity context needs the new-task flag.
			if(!Activity.class.isAssignableFrom(context.getClass())) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			LogUtils2.logError(e);
			ToastUtils.show(context, context.getString(R.string.share_error, name));
			return false;
		}
	}

	public static boolean shareByWhatsapp(Context context, String path, String content) {
		return shareByPlatform(context, path, content, "com.whatsapp", "Whatsapp");
	}

	public static boolean shareByWhatsapp(Context context, String text, List<String> uriList) {
		// Needs a context, at least one path and non-empty text; otherwise it returns false
		// without sending anything.
		if (context == null || ListUtils.isEmpty(uriList) || TextUtils.isEmpty(text))
			return false;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.setPackage("com.whatsapp");
			intent.setType("*/*");
			ArrayList<Uri> uris = new ArrayList<>(uriList.size());
			// Empty entries are skipped, so ["a.jpg", "", "b.jpg"] yields two URIs.
			for (String ss : uriList) {
				if (!TextUtils.isEmpty(ss)){
					Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), ss, null, null));
					uris.add(uri);
				}
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			// This key is the same extra as Intent.EXTRA_TEXT.
			intent.putExtra("android.intent.extra.TEXT", text);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if(!Activity.class.isAssignableFrom(context.getClass())) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			LogUtils2.logError(e);
			ToastUtils.show(context, context.getString(R.string.share_error, "Whatsapp"));
			return false;
		}
	}

	public static boolean shareByMessenger(Context context, String path, String content) {
		return shareByPlatform(context, path, content, "com.facebook.orca", "Messenger");
	}

	public static boolean shareByInstagram(Context context, String path) {
		// Text is passed as null here, so an empty path makes shareByPlatform return false.
		return shareByPlatform(context, path, null, "com.instagram.android", "Instagram");
	}

	/**
	 * 分享到 Instagram 快拍
	 * @param activity 当前页面activity
	 * @param backgroundImage 要分享的图片路径
	 * @param content_url 附带的链接地址
	 */
	public static void shareByInstagram(Activity activity, String backgroundImage, String content_url) {
		try {
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), backgroundImage, null, null));
			// This intent has no target package, so read access to the image is granted to
			// Instagram explicitly below.
			Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
			// setFlags replaces all flags rather than adding one.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setType("image/*");
			intent.putExtra("interactive_asset_uri", uri);
			intent.putExtra("content_url", content_url);
			activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The share starts only if some activity can handle the action; otherwise the call
			// silently does nothing.
			if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
				activity.startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			LogUtils2.logError(e);
		}
	}

	/**
	 * 弹出系统提供的其他分享途径
	 * @param path 图片路径
	 * @param content 分享的内容
	 */
	public static void shareMore(Context context, String path, String content) {
		// Unlike shareByPlatform, this does not check that the file exists before inserting it.
		if (context == null || (TextUtils.isEmpty(path) && TextUtils.isEmpty(content)))
			return;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (!TextUtils.isEmpty(path)){
				intent.setType("image/*");
				Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, null, null));
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			} else if (!TextUtils.isEmpty(content)){
				intent.setType("text/plain");
			}
			if (!TextUtils.isEmpty(content)){
				intent.putExtra(Intent.EXTRA_TEXT, content);
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if(!Activity.class.isAssignableFrom(context.getClass())) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// Opens the system chooser titled "Share to"; failures here are only logged, with no
			// toast.
			context.startActivity(Intent.createChooser(intent, "Share to"));
		} catch (Exception e) {
			LogUtils2.logError(e);
		}
	}
}
