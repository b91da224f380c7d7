package unnamed;

import com.flurry.sdk.ads.AdLog;
import com.flurry.sdk.ads.AdUnit;
import com.flurry.sdk.ads.AssetBundle;
import com.flurry.sdk.ads.AssetEntry;
import android.text.TextUtils;
import android.util.SparseArray;

import com.flurry.sdk.ads.ai;
import com.flurry.sdk.ads.as;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EventStore.EventRecord;

/**
 * Process-wide singleton. manager must be set and initialized before any call does work; see
 * isReady().
 */
public final class AssetCache {
  private static String TAG = "aqb";

  private static final AssetCache INSTANCE = new AssetCache();
  public CacheManager manager;

  /**
   * Maps a bundle id to its queued URLs that have not reached ai.d. An empty list means complete.
   */
  private SparseArray<List<String>> inProgress = new SparseArray<List<String>>();

  private AssetCache() {
  }

  public static AssetCache getInstance() {
    return INSTANCE;
  }

  public final void start() {
    if (manager != null) {
      manager.start();
    }
  }

  /**
   * Downloads all media assets specified for the bundle specified. The Callback parameter onComplete will be called
   * when all assets in the queue have been downloaded and cached successfully. Method onFailure will be called when
   * an error occurs
   *
   * @param bundle   Asset bundle containing the assets to be downloaded
   * @param callback Callback used to notify on failure/complete
   * @return Number of assets from the bundle that will be downloaded
   */
  public final int preload(final AssetBundle bundle, final Callback callback) {
    // Returns -1 when not ready or when the bundle is null. Otherwise it returns the count of
    // newly queued URLs, which may be 0.
    if (!isReady()) {
      return -1;
    }

    if (bundle == null) {
      return -1;
    }

    final List<String> tags = new ArrayList<String>();
    // One listener serves every URL of the bundle. With ai.d the URL leaves the list, and when the
    // list empties the journal is saved and onComplete fires. With ai.e, onFailure fires once per
    // failing URL.
    EventStore.StatusListener listener = new EventStore.StatusListener() {

      @Override
      public final void onStatusChanged(String url, int status) {
        if (status == ai.d) {
          List<String> tagsList = inProgress.get(bundle.id);
          if (tagsList != null && !tagsList.isEmpty()) {
            tagsList.remove(url);
            if (tagsList.isEmpty()) {
              CacheManager cacheManager = manager;
              if (cacheManager.ensureStarted()) {
                cacheManager.journal.stop();
              }

              if (callback != null) {
                callback.onComplete();
              }
            }
          }
        } else if (status == ai.e) {
          if (callback != null) {
            callback.onFailure(bundle);
          }
        }
      }
    };

    int assetCount = 0;
    int enqueued = 0;
    List<AssetEntry> assets = bundle.adUnit.content.assets;
    int size = assets.size();
    for (int i = 0; i < size; i++) {
      AssetEntry asset = assets.get(i);

      List<String> assetUrls = bundle.getAssetUrls(i);
      for (String url : assetUrls) {
        assetCount++;
        // put() returns false for live or unknown-type URLs, so only queued URLs are tracked and
        // awaited.
        if (manager.put(url, asset.expiration, listener)) {
          tags.add(url);
          enqueued = enqueued + 1;
        }
      }
    }

    // A bundle without URLs gets no list, so getStatus() reports NOT_EXIST. When URLs exist but
    // none were queued, the empty list reads as COMPLETE.
    if (assetCount > 0) {
      inProgress.put(bundle.id, tags);
    }
    return enqueued;
  }

  public final boolean cacheAsset(String url, long expirationDate, final byte[] data) {
    if (!isReady()) {
      return false;
    }

    if (data != null) {
      EventRecord newEvent = new EventRecord();
      newEvent.key = url;
      newEvent.sequence = com.flurry.sdk.ads.aj.a(url);
      // This status is replaced inside manager.put() with ai.b or ai.d.
      newEvent.setStatus(ai.a);
      newEvent.size = data.length;
      newEvent.lastAccess = System.currentTimeMillis();
      newEvent.expiresAt = expirationDate;
      // remove() and expiry each subtract one, so this record stays in the journal map. For
      // example, after one remove the count is 2147483646.
      newEvent.pendingCount = Integer.MAX_VALUE;
      newEvent.file = null;

      newEvent.data = new ByteArrayInputStream(data);

      return manager.put(url, newEvent);
    } else {
      AdLog.log(3, TAG, "data is null. Can't cache this asset");
      return false;
    }
  }

  /**
   * Checks if all media assets specified in the bundle have been downloaded
   *
   * @param bundle The asset bundle to be checked
   * @return True if all assets are downloaded, or false if one or more assets aren't downloaded
   */
  public final boolean isCached(AssetBundle bundle) {
    if (!isReady()) {
      return false;
    }

    if (bundle == null) {
      return false;
    }

    // All assets in the bundle
    int assetCount = bundle.adUnit.content.assets.size();

    for (int i = 0; i < assetCount; i++) {
      List<String> assetUrls = bundle.getAssetUrls(i);
      for (String url : assetUrls) {
        File asset = getCachedFile(url);
        if (asset == null) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Tries to find cached file for a url
   *
   * @param url String with url for asset
   * @return File that contains asset data
   */
  public final File getCachedFile(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    if (!isReady()) {
      return null;
    }

    CacheManager cacheManager = manager;
    if (cacheManager.ensureStarted()) {
      // Check that file is present in file cache
      EventRecord record = cacheManager.fileCache.getEntry(url);
      if (record != null) {
        AdLog.info(CacheManager.TAG, "Cache entry been found in FileCache " + url);
        return record.file;
      } else {
        record = cacheManager.get(url);
        if (record != null) {
          cacheManager.fileCache.putEntry(url, record);
          // Drops the stream on the journal's record; the next journal getEntry() sets a new one.
          record.data = null;

          record = cacheManager.fileCache.getEntry(url);
          if (record != null) {
            return record.file;
          }
        } else {
          AdLog.info(CacheManager.TAG, "Cache entry hs not been found in DiskCache" + url);
        }
      }
    }
    return null;
  }

  /**
   * Gets the status of the AssetBundle. Possible outputs are:
   * NOT_EXIST - The asset bundle haven't been preloaded
   * IN_PROGRESS - Some, or all, of the assets have not been downloaded yet
   * COMPLETE - All assets specified in the bundle have been downloaded successfully
   *
   * @param bundle The AssetBundle to check
   * @return The preload status of the AssetBundle
   */
  public final as getStatus(AssetBundle bundle) {
    if (!isReady()) {
      return as.ERROR;
    }

    if (bundle == null) {
      return as.ERROR;
    }

    AdUnit adUnit = bundle.adUnit;
    // A bundle with no content counts as complete.
    if (adUnit.content == null) {
      return as.COMPLETE;
    }

    as[] assetStatus = new as[1];
    assetStatus[0] = as.NOT_EXIST;

    List<String> tagsList = inProgress.get(bundle.id);
    if (tagsList != null) {
      assetStatus[0] = tagsList.isEmpty() ? as.COMPLETE : as.IN_PROGRESS;
    }

    return assetStatus[0];
  }

  /**
   * Removes all assets from the cache
   */
  public final void clear() {
    if (!isReady()) {
      return;
    }
    CacheManager cacheManager = manager;
    if (cacheManager.ensureStarted()) {
      // Both start() calls wipe their stored data and entries.
      cacheManager.journal.start();
      cacheManager.fileCache.start();
    }
  }

  /**
   * Removes all cached files in the bundle passed in
   *
   * @param bundle The bundle of assets to be removed
   */
  public final void evict(AssetBundle bundle) {
    if (!isReady()) {
      return;
    }

    if (bundle == null) {
      return;
    }

    // All assets in the bundle
    int assetCount = bundle.adUnit.content.assets.size();

    for (int i = 0; i < assetCount; i++) {
      List<String> assetUrls = bundle.getAssetUrls(i);
      for (String url : assetUrls) {
        // Each remove lowers the journal pendingCount, and the entry goes only when it reaches
        // zero.
        manager.remove(url);
      }
    }
  }

  public final void evict(String url) {
    if (!isReady()) {
      return;
    }
    manager.remove(url);
  }

  /**
   * Callback for preload completed or failed
   */
  public interface Callback {

    void onComplete();

    void onFailure(AssetBundle assetBundle);
  }

  public final boolean isReady() {
    // The null check comes first, so initialized is never read on a missing manager.
    if (manager == null || !manager.initialized) {
      AdLog.log(3, TAG, "AssetCacheManager is null. It should be initialized before use");
      return false;
    }
    return true;
  }
}
