/*
 * Keeps one store-and-persistence pair for each combination of session id, type and ad config,
 * creating the pair on first lookup and returning the same pair afterwards. Both get and clear are
 * synchronized on the registry. clear closes every pair's store and persistence before emptying
 * the map, so a pair handed out earlier is already closed once clear has run.
 */
package unnamed;

import com.flurry.sdk.ads.AdConfig;
import com.flurry.sdk.ads.AssetPersistence;
import com.flurry.sdk.ads.AssetStore;
import com.flurry.sdk.ads.fb;

import java.util.HashMap;
import java.util.Map;

public final class AssetRegistry {
  private final Map<Key, Entry> entries = new HashMap<Key, Entry>();

  public final synchronized void clear() {
    for (Entry entry : entries.values()) {
      entry.store.close();
      entry.persistence.close();
    }

    entries.clear();
  }

  /**
   * A fresh Key is built on every call, and the map compares it by value, so equal arguments reach
   * the same Entry.
   */
  public final synchronized Entry get(String sessionId, fb type, AdConfig adConfig) {
    Key key = new Key(sessionId, type, adConfig);
    Entry entry = entries.get(key);
    if (entry == null) {
      entry = new Entry();
      entry.store = new AssetStore(sessionId);
      entry.persistence = new AssetPersistence(sessionId);
      entries.put(key, entry);
    }
    return entry;
  }

  public static final class Entry {

    public AssetStore store;
    public AssetPersistence persistence;
  }

  static final class Key {
    String sessionId;
    fb type;
    AdConfig adConfig;

    public Key(String sessionId, fb type, AdConfig adConfig) {
      this.sessionId = sessionId;
      this.type = type;
      // The key keeps the result of adConfig.copy() rather than the caller's object.
      if (adConfig != null) {
        this.adConfig = adConfig.copy();
      }
    }

    /**
     * XORs 17 with the hash of each non-null field, so a null field leaves the value unchanged;
     * this fits equals, which treats two nulls as equal.
     */
    public int hashCode() {
      int hash = 17;
      if (sessionId != null) {
        hash ^= sessionId.hashCode();
      }
      if (type != null) {
        hash ^= type.hashCode();
      }
      if (adConfig != null) {
        hash ^= adConfig.hashCode();
      }
      return hash;
    }

    public boolean equals(Object obj) {
      if (obj != null && obj instanceof Key) {
        Key otherKey = (Key) obj;
        if (sessionId != otherKey.sessionId && (sessionId == null || !sessionId.equals(otherKey.sessionId))) {
          return false;
        } else if (type != otherKey.type && (type == null || !type.equals(otherKey.type))) {
          return false;
        } else {
          return adConfig == otherKey.adConfig || (adConfig != null && adConfig.equals(otherKey.adConfig));
        }
      }
      return false;
    }
  }
}
