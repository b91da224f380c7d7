/*
 * Keeps asset bytes as files in a folder named after cacheName and tracks them in an in-memory map
 * keyed by URL. putEntry copies a record's stream into a file named from the URL's hash, then
 * registers a copy of the record that points at that file. getEntry returns that record, or drops
 * it and returns null once it has expired. stop, evictExpired and flush do nothing here, and
 * isActive always returns false.
 */
package unnamed;

import com.flurry.sdk.ads.AdLog;
import com.flurry.sdk.ads.IoUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileCache implements EventStore {
  private static String TAG = "apy";

  private String cacheName;

  /**
   * With access order (third argument true), each get or put moves its key to the end of the
   * iteration order.
   */
  private final Map<String, EventRecord> entries = new LinkedHashMap<String, EventRecord>(16, 0.75f, true);

  public FileCache(String cacheName) {
    this.cacheName = cacheName;
  }

  @Override
  public final void clear() {
    deleteTempFolder();
  }

  @Override
  public final void stop() {

  }

  @Override
  public final void evictExpired() {

  }

  @Override
  public final void flush() {

  }

  @Override
  public final synchronized EventRecord getEntry(String key) {

    EventRecord record = null;

    synchronized (entries) {
      record = entries.get(key);
    }

    if (record != null) {
      if (record.isExpired()) {
        AdLog.log(3, TAG, key + " has been expired. Removing from file cache");
        remove(key);
        return null;
      } else {
        return record;
      }
    } else {
      AdLog.log(3, TAG, "No cache entry found in file cache for key " + key);
      return null;
    }
  }

  @Override
  public final boolean isActive() {
    return false;
  }

  /**
   * Null records are ignored. If the file already exists, it is kept and only re-registered.
   * Otherwise the record's stream is copied into a new file; on an IOException the partial file is
   * deleted and nothing is registered.
   */
  @Override
  public final synchronized void putEntry(String key, EventRecord record) {
    if (record == null) {
      return;
    }

    String fileName = CacheFiles.hashName(key);
    File dir = CacheFiles.getFilesDirFolder(cacheName);
    File mediaAsset = new File(dir, fileName);

    if (!mediaAsset.exists()) {
      boolean success = false;
      InputStream is = null;
      OutputStream fos = null;
      try {
        if (!FileUtils.createParentDirs(mediaAsset)) {
          throw new IOException("Error creating directory for saving temporary file");
        }

        fos = new FileOutputStream(mediaAsset);
        is = record.data;

        IoUtils.copy(is, fos);

        success = true;
      } catch (IOException e) {
        String str = "Error saving temporary file for url " + key;
        AdLog.log(6, TAG, str, e);
      } finally {
        IoUtils.close(fos);
      }
      if (!success) {
        mediaAsset.delete();
        return;
      }
    }

    // Stores a new record instead of the caller's, so setting file here leaves the caller's record
    // as it was.
    synchronized (entries) {
      EventRecord copy = new EventRecord();
      copy.key = record.key;
      copy.sequence = record.sequence;
      copy.status = record.status;
      copy.size = record.size;
      copy.lastAccess = record.lastAccess;
      copy.expiresAt = record.expiresAt;
      copy.pendingCount = record.pendingCount;
      copy.file = mediaAsset;
      copy.data = record.data;
      entries.put(key, copy);
    }
  }

  @Override
  public final synchronized boolean contains(String key) {
    synchronized (entries) {
      return entries.containsKey(key);
    }
  }

  /**
   * The map entry is removed only when the file exists on disk; a key whose file is gone keeps its
   * map entry.
   */
  @Override
  public final synchronized void remove(String key) {
    String fileName = CacheFiles.hashName(key);
    File dir = CacheFiles.getFilesDirFolder(cacheName);
    File mediaAsset = new File(dir, fileName);
    if (mediaAsset.exists()) {
      synchronized (entries) {
        mediaAsset.delete();
        entries.remove(key);
      }
    }
  }

  /**
   * Deletes the whole folder and empties the map together, while holding the map's lock.
   */
  @Override
  public final synchronized void start() {
    synchronized (entries) {
      deleteTempFolder();
      entries.clear();
    }
  }

  private void deleteTempFolder() {
    try {
      File tempCacheFolder = CacheFiles.getFilesDirFolder(cacheName);
      FileUtils.deleteDirectory(tempCacheFolder);
      AdLog.log(3, TAG, "Deleting temporary cache folder");
    } catch (Exception e) {
      AdLog.log(6, TAG, "Error deleting temporary cache folder", e);
    }
  }
}
