/*
 * Wraps one SharedPreferences file behind typed read and write helpers. Each write opens an
 * editor, puts one value and applies it asynchronously. Each read falls back to a fixed default
 * when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.library.FrameApplication;

/**
 * Base of the key-value stores: each store is one SharedPreferences file, named by the subclass,
 * opened on the application context when first read or written.
 */
public class BaseStore {

    private final String prefsName;

    /**
     * Null until getPreferences first runs; after that the same object serves every call.
     */
    private SharedPreferences preferences;

    protected BaseStore(String prefsName) {
        this.prefsName = prefsName;
    }

    /**
     * Not synchronized, so first calls from two threads at once may each look up the file.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = FrameApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    protected void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A key that was never written reads as "".
     */
    protected String readString(String key) {
        return getPreferences().getString(key, "");
    }

    protected void writeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    protected boolean readBoolean(String key) {
        // An absent key reads as false, so a stored false and a missing key cannot be told apart.
        return readBoolean(key, false);
    }

    protected boolean readBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    protected void writeInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as 0, so calling readInt right after remove gives 0, the same as a
     * stored 0.
     */
    protected int readInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    protected void writeLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    protected long readLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    protected void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
