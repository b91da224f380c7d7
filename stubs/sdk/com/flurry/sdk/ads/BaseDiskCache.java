/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import android.content.Context;

import com.flurry.android.FlurryAdModule;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A cache of byte arrays, one file per key (named by IoUtils.hash of the key) in
 * <cacheDir>/.fcaches/<cacheName>. It opens only once FlurryAdModule has the application context;
 * while closed, store and journal are null. When a write takes the files over maxSize bytes, the
 * oldest files go.
 */
public class BaseDiskCache {

    public static final String TAG = "DiskCache";

    public String cacheName;
    public Store store;
    public Journal journal;
    private final long maxSize;
    private File directory;

    protected BaseDiskCache(String cacheName, long maxSize) {
        this.cacheName = cacheName;
        this.maxSize = maxSize;
    }

    public synchronized void open() {
        Context context = FlurryAdModule.getInstance().getApplicationContext();
        if (context == null) {
            AdLog.warn(TAG, "No application context yet. Can't open cache " + cacheName);
            return;
        }
        directory = new File(context.getCacheDir(), ".fcaches" + File.separator + cacheName);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            AdLog.warn(TAG, "Can't create the folder of cache " + cacheName);
            return;
        }
        store = new Store();
        journal = new Journal();
    }

    public synchronized boolean isOpen() {
        return store != null;
    }

    /** Files are written through at once; nothing is held back. */
    public void flush() {
    }

    public synchronized boolean contains(String key) {
        return isOpen() && fileOf(key).isFile();
    }

    public synchronized void remove(String key) {
        if (isOpen()) {
            fileOf(key).delete();
        }
    }

    /** The bytes stored under key, or null when there are none. */
    public synchronized byte[] getBytes(String key) {
        if (!contains(key)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileOf(key));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            AdLog.log(3, TAG, "Exception during get for cache: " + cacheName, e);
            return null;
        } finally {
            IoUtils.close(in);
        }
    }

    /** A handle for writing the value of key, or null while the cache is closed. */
    public synchronized Entry getSnapshot(String key) {
        return isOpen() ? new Entry(key) : null;
    }

    private File fileOf(String key) {
        return new File(directory, String.format("%016x", IoUtils.hash(key)));
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (maxSize <= 0 || files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        while (total > maxSize) {
            File oldest = null;
            for (File f : files) {
                if (f.exists() && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            if (oldest == null) {
                return;
            }
            long length = oldest.length();
            if (!oldest.delete()) {
                return;
            }
            total -= length;
        }
    }

    /** Writes values to their files. */
    public class Store {
        public void write(String key, byte[] data) throws IOException {
            synchronized (BaseDiskCache.this) {
                if (directory == null) {
                    throw new IOException("Cache " + cacheName + " is not open");
                }
                FileOutputStream out = new FileOutputStream(fileOf(key));
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                trim();
            }
        }
    }

    /** The record of what the cache holds: its folder. */
    public class Journal {
        /** Deletes every stored value and closes the cache; open() makes it empty again. */
        public void delete() throws IOException {
            synchronized (BaseDiskCache.this) {
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (!f.delete()) {
                            throw new IOException("Can't delete " + f);
                        }
                    }
                }
                store = null;
                journal = null;
            }
        }

        public void flush() throws IOException {
        }
    }

    /** A handle on the value of one key. */
    public static class Entry implements Closeable {
        public final String key;

        Entry(String key) {
            this.key = key;
        }

        @Override
        public void close() {
        }
    }
}
