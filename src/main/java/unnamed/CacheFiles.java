/*
 * Builds paths inside a ".fcaches" subfolder of the app's cache or files directory, and turns URLs
 * into file names.
 */
package unnamed;

import com.flurry.sdk.ads.IoUtils;
import android.text.TextUtils;

import com.flurry.android.FlurryAdModule;

import java.io.File;

public final class CacheFiles {
  public static File getCacheDirFile(String cacheFileName) {
    final String pathToPrivateFolder =
        FlurryAdModule.getInstance().getApplicationContext().getCacheDir().getPath();
    File privateCacheDir =
        new File(pathToPrivateFolder + File.separator + ".fcaches" + File.separator);
    return new File(privateCacheDir.getPath() + File.separator + cacheFileName);
  }

  /**
   * Returns null for null or empty input. Otherwise the hash is printed as at least 16 zero-padded
   * lowercase hex digits, so a hash of 255 gives 00000000000000ff.
   */
  public static String hashName(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    return String.format("%016x", IoUtils.hash(url)).trim();
  }

  public static File getFilesDirFolder(String tempCacheFolder) {
    final String privateTempCacheFolder =
        FlurryAdModule.getInstance().getApplicationContext().getFilesDir().getPath();
    return new File(privateTempCacheFolder + File.separator + ".fcaches" + File.separator
        + tempCacheFolder + File.separator);
  }
}
