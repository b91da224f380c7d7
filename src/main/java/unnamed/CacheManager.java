/*
 * Coordinates two EventStores: the journal, which put, get and remove consult, and the file cache,
 * which start prepares and stop flushes along with the journal. New records are not written
 * directly; they go on a priority queue handed, with the journal, to a writer thread created in
 * start. put, get and remove each call ensureStarted first, which starts the manager lazily once
 * initialized is true. For that reason fileCache, journal and initialized must be set before first
 * use.
 */
package unnamed;

import com.flurry.sdk.ads.AdLog;
import com.flurry.sdk.ads.ai;

import java.util.concurrent.PriorityBlockingQueue;

import unnamed.EventStore.EventRecord;
import unnamed.EventStore.StatusListener;

public final class CacheManager {
  public static String TAG = "apv";

  private EventWriterThread writer;
  private final PriorityBlockingQueue<EventRecord> queue = new PriorityBlockingQueue<EventRecord>();

  public EventStore fileCache;
  public EventStore journal;

  public boolean initialized = false;
  private boolean started = false;

  /**
   * Repeated calls only log. Both stores run evictExpired before the writer thread starts reading
   * the queue.
   */
  public final synchronized void start() {
    if (!started) {
      AdLog.log(4, TAG, "Starting CacheManager");

      // Ensure our cache is ready
      journal.evictExpired();
      fileCache.evictExpired();

      // Start the queue worker
      writer = new EventWriterThread(journal, queue);
      writer.start();
      started = true;
    } else {
      AdLog.log(4, TAG, "CacheManager already has been started");
    }
  }

  /**
   * Sets the writer's stopped flag before interrupting it, then flushes both stores; the next
   * start creates a new writer thread.
   */
  public final synchronized void stop() {
    if (started) {
      AdLog.log(4, TAG, "Stopping CacheManager");

      if (writer != null) {
        writer.stopped = true;
        writer.interrupt();
        writer = null;
      }

      // Flush all caches
      journal.flush();
      fileCache.flush();

      started = false;
    } else {
      AdLog.log(4, TAG, "CacheManager already has been stopped");
    }
  }

  /**
   * Returns true only when a new record was queued. A live entry just gains the listener, gets
   * status ai.d and returns false. An expired entry is removed first and then replaced by a
   * freshly queued record.
   */
  public final boolean put(String url, long expirationDate, StatusListener listener) {
    if (!ensureStarted()) {
      return false;
    }

    int urlType = com.flurry.sdk.ads.aj.a(url);
    if (urlType == com.flurry.sdk.ads.aj.a) {
      AdLog.log(3, TAG, "Can't process an unknown url type");
      return false;
    }

    EventRecord cacheEntry = null;

    if (hasEntry(url)) {
      cacheEntry = get(url);
    }

    // Check expiration date
    if (cacheEntry != null && !cacheEntry.isExpired()) {
      cacheEntry.addListener(listener);
      cacheEntry.setStatus(ai.d);
      AdLog.log(3, TAG, "Cache entry for key " + url + " exists");
      return false;
    } else {

      // Remove expired entry
      if (cacheEntry != null && cacheEntry.isExpired()) {
        remove(url);
      }

      EventRecord record = new EventRecord();
      record.key = url;
      record.sequence = urlType;
      record.lastAccess = System.currentTimeMillis();
      record.expiresAt = expirationDate;
      record.addListener(listener);
      record.setStatus(ai.b);
      queue.put(record);
      return true;
    }
  }

  /**
   * Behaves like the listener variant, but queues the caller's own record and leaves a live
   * entry's listeners unchanged.
   */
  public final boolean put(String url, EventRecord cacheEntry) {
    if (!ensureStarted()) {
      return false;
    }

    EventRecord existing = null;

    if (hasEntry(url)) {
      existing = get(url);
    }

    // Check expiration date
    if (existing != null && !existing.isExpired()) {
      cacheEntry.setStatus(ai.d);
      AdLog.info(TAG, "Cache entry for key " + url + " exists");
      return false;
    } else {

      // Remove expired entry
      if (existing != null && existing.isExpired()) {
        remove(url);
      }

      cacheEntry.setStatus(ai.b);
      queue.put(cacheEntry);
      return true;
    }
  }

  public final EventRecord get(String url) {
    if (!ensureStarted()) {
      return null;
    }
    return journal.getEntry(url);
  }

  public final void remove(String url) {
    if (!ensureStarted()) {
      return;
    }
    journal.remove(url);
  }

  private boolean hasEntry(String url) {
    return ensureStarted() && journal.contains(url);
  }

  /**
   * Returns false only when initialized is false. If the manager is initialized but not started,
   * it starts it here and returns true.
   */
  public final synchronized boolean ensureStarted() {
    if (started) {
      return true;
    }

    if (!initialized) {
      AdLog.warn(TAG, "Not initialized. Can't use CacheManager");
      return false;
    }

    AdLog.warn(TAG, "Not started. Try to start CacheManager");
    start();
    return true;
  }
}
