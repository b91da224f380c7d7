/*
 * Stores cached asset bytes in a disk cache and tracks their metadata records in an access-ordered
 * map, which is saved to and reloaded from a journal file. clear creates the disk cache and
 * journal file that the other methods use, and most methods return early while the disk cache is
 * closed. putEntry either stores a record's bytes at once or starts a download. A pending map
 * merges listeners when a URL is already being fetched. Removal is counted through each record's
 * pendingCount, so an entry leaves both the map and the disk only when that count reaches zero or
 * below.
 */
package unnamed;

import com.flurry.sdk.ads.AdLog;
import com.flurry.sdk.ads.BaseDiskCache;
import com.flurry.sdk.ads.ByteCodec;
import com.flurry.sdk.ads.DiskCache;
import com.flurry.sdk.ads.DownloadTask;
import com.flurry.sdk.ads.IoUtils;
import com.flurry.sdk.ads.JournalFile;
import com.flurry.sdk.ads.ListSerializer;
import com.flurry.sdk.ads.Serializer;
import com.flurry.sdk.ads.SerializerFactory;
import com.flurry.sdk.ads.UrlDownloadTask;
import com.flurry.sdk.ads.ai;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * This class is responsible for providing persistence storage for cached data and journal events.
 */
public class JournalCache implements EventStore {
  private static final String TAG = "apx";

  // Current file information
  private File directory;
  private String name;
  private long maxSize = 0;

  private int failures = 0;

  private JournalFile<List<EventRecord>> journalFile;
  private DiskCache<byte[]> cache;

  private final Map<String, EventRecord> entries = new LinkedHashMap<String, EventRecord>(16, 0.75f, true);
  private final Map<String, EventRecord> pending = new LinkedHashMap<String, EventRecord>();

  public JournalCache(File dir, String fileName, long maxSizeBytes) {
    directory = dir;
    name = fileName;
    maxSize = maxSizeBytes;
  }

  @Override
  public final void clear() {
    // Creates and opens the disk cache and sets up a journal file that reads and writes records as
    // a list through EventRecordSerializer. It then reloads entries from that file.
    cache = new DiskCache<byte[]>(new ByteCodec(), name, maxSize);
    cache.open();

    SerializerFactory<List<EventRecord>> factory = new SerializerFactory<List<EventRecord>>() {
      @Override
      public Serializer<List<EventRecord>> create(int version) {
        return new ListSerializer<EventRecord>(new EventRecord.EventRecordSerializer());
      }
    };

    journalFile = new JournalFile<List<EventRecord>>(directory, ".yflurryjournalfile", 1, factory);

    loadEntries();
  }

  /**
   * Removes all entries and deletes the data stored on disk
   */
  @Override
  public final synchronized void start() {
    // Empties the in-memory records, deletes the disk cache's journal if one exists (logging any
    // IOException) and reopens the disk cache. All of this happens while holding the entries lock.
    if (!cache.isOpen()) {
      return;
    }

    synchronized (entries) {
      entries.clear();
      BaseDiskCache diskCache = cache;
      if (diskCache.journal != null) {
        try {
          diskCache.journal.delete();
        } catch (IOException e) {
          AdLog.log(3, BaseDiskCache.TAG, "Exception during delete for cache: " + diskCache.cacheName, e);
        }
      }
      diskCache.open();
    }
  }

  /**
   * Saves journal to disk
   */
  @Override
  public final synchronized void stop() {
    // Commit list of event record to disk
    synchronized (entries) {
      // Writes only the record list, in current access order; the bytes themselves stay in the
      // disk cache.
      List<EventRecord> data = new ArrayList<EventRecord>(entries.values());
      journalFile.write(data);
    }
  }

  /**
   * Reopens the disk cache if it has been closed
   */
  @Override
  public final synchronized void evictExpired() {
    if (!cache.isOpen()) {
      cache.open();
    }
  }

  @Override
  public final synchronized void flush() {
    if (cache.isOpen()) {
      if (cache.journal != null) {
        try {
          cache.journal.flush();
        } catch (IOException e) {
          AdLog.log(3, BaseDiskCache.TAG, "Exception during flush: " + cache.cacheName);
        }
      }
      cache.flush();
    }
  }

  /**
   * Returns cache object by key. If cache entry is expired, it will be removed
   *
   * @param key Key for object
   * @return Returns object or null if such doesn't exist
   */
  @Override
  public final synchronized EventRecord getEntry(String key) {
    if (!cache.isOpen()) {
      return null;
    }

    EventRecord record;
    synchronized (entries) {
      record = entries.get(key);
    }
    if (record != null) {
      // An expired record loses one pendingCount and leaves the map and disk only when the count
      // is zero or below; null is returned in both cases.
      if (record.isExpired()) {
        AdLog.log(3, TAG, key + " has been expired. Removing from cache");
        String assetUrl = record.key;
        synchronized (entries) {
          record.pendingCount--;
          if (record.pendingCount <= 0) {
            entries.remove(assetUrl);
            cache.remove(assetUrl);
          }
        }
        return null;
      } else {
        // A live record gets a new stream over the stored bytes on each call. If the disk cache
        // has no bytes, the record stays in the map but null is returned.
        byte[] data = cache.getBytes(key);
        if (data != null) {
          record.data = new ByteArrayInputStream(data);
        } else {
          AdLog.log(3, TAG, "No byte[] found for key " + key);
          return null;
        }
      }
    } else {
      AdLog.log(3, TAG, "No cache entry found for key " + key);
      return null;
    }

    return record;
  }

  @Override
  public final synchronized boolean isActive() {
    // failures counts putEntry calls that have not yet finished, including downloads still
    // running, so three outstanding puts make this report inactive.
    return cache.isOpen() && failures < 3;
  }

  @Override
  @SneakyThrows
  public final synchronized void putEntry(final String key, final EventRecord record) {
    // Every exit path below decrements the count again; in the download branch this happens only
    // in onFinished.
    incrementFailures();

    if (!cache.isOpen()) {
      decrementFailures();
      return;
    }

    if (contains(key)) {
      AdLog.log(3, TAG, "Entry already exist for " + key);
      EventRecord cacheEntry;
      synchronized (entries) {
        cacheEntry = entries.get(key);
      }
      // Check expiration date
      if (!cacheEntry.isExpired()) {
        // A live duplicate keeps the stored record, which takes over the incoming record's
        // listeners.
        cacheEntry.addListeners(record.listeners);
        record.setStatus(ai.d);
        decrementFailures();
        return;
      } else {
        remove(key);
      }
    }

    if (record.data != null) {
      synchronized (entries) {
        entries.put(key, record);
        // Reads as many bytes as available() reports in a single read call, and size records the
        // count actually read. The bytes reach disk only if getSnapshot returns an entry for the
        // key.
        byte[] data = new byte[record.data.available()];
        record.size = record.data.read(data, 0, data.length);

        DiskCache<byte[]> bytesDiskCache = cache;
        BaseDiskCache.Entry cacheEntry = bytesDiskCache.getSnapshot(key);
        if (cacheEntry != null) {
          try {
            bytesDiskCache.store.write(cacheEntry.key, data);
          } catch (IOException ioe) {
            AdLog.log(3, DiskCache.TAG, "Exception during put for cache: " + bytesDiskCache.cacheName, ioe);
          } finally {
            IoUtils.close(cacheEntry);
          }
        }
      }
      decrementFailures();
    } else {
      synchronized (pending) {
        // A URL that is already downloading is not fetched twice; the queued record takes over
        // this record's listeners.
        if (pending.containsKey(key)) {
          AdLog.log(3, TAG, "Entry already queued for download " + key);
          EventRecord cacheEntry = pending.containsKey(key) ? pending.get(key) : null;
          if (cacheEntry != null) {
            cacheEntry.addListeners(record.listeners);
          }
          decrementFailures();
          return;
        }
      }
      DownloadTask dt = new UrlDownloadTask(cache, record.key);
      dt.url = record.key;
      dt.timeout = 40000;
      dt.cache = cache;
      dt.listener = new DownloadTask.DownloadListener() {
        @Override
        public void onFinished(DownloadTask task) {
          // The key is cleared from pending first so a later put can retry it. Only a successful
          // download adds the record to the map.
          synchronized (pending) {
            pending.remove(key);
          }
          decrementFailures();
          if (task.succeeded) {
            record.size = task.size;
            record.setStatus(ai.d);
            synchronized (entries) {
              entries.put(key, record);
            }
          } else {
            AdLog.log(3, TAG, "Downloading of " + key + " failed");
            record.setStatus(ai.e);
          }
        }
      };
      synchronized (pending) {
        pending.put(key, record);
      }
      dt.start();
    }
  }

  @Override
  public final synchronized boolean contains(String key) {
    synchronized (entries) {
      return cache.isOpen() && cache.contains(key) && entries.containsKey(key);
    }
  }

  @Override
  public final synchronized void remove(String key) {
    if (!cache.isOpen()) {
      return;
    }

    synchronized (entries) {
      EventRecord eventRecord = entries.get(key);
      if (eventRecord != null) {
        // Example: a record with pendingCount 2 survives one remove (the count drops to 1) and is
        // deleted on the next. A record reloaded from the journal has 0, so it is deleted on the
        // first call.
        eventRecord.pendingCount--;
        if (eventRecord.pendingCount <= 0) {
          entries.remove(key);
          cache.remove(key);
        }
      }
    }
  }

  /**
   * Loads data from persistent storage
   */
  private synchronized void loadEntries() {
    if (!cache.isOpen()) {
      return;
    }

    // Load data from storage
    List<EventRecord> data = journalFile.read();
    if (data != null) {
      synchronized (entries) {
        entries.clear();
        for (EventRecord record : data) {
          String key = record.key;
          // Records whose bytes are gone from the disk cache are skipped. Expired ones also have
          // their bytes removed, and the rest start with pendingCount 0.
          if (cache.contains(key)) {
            if (record.isExpired()) {
              cache.remove(key);
            } else {
              record.pendingCount = 0;
              entries.put(record.key, record);
            }
          }
        }
      }
    }
  }

  private synchronized void incrementFailures() {
    failures++;
  }

  private synchronized void decrementFailures() {
    failures--;
  }
}
