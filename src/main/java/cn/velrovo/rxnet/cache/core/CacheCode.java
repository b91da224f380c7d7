/*
 * Keeps string values on disk, one file per key named by the 32-digit hex MD5 of the key, with the
 * save time in milliseconds on the first line and the value after it. save writes the file and
 * then trims the folder to maxSize by deleting the files with the oldest modification time. get
 * refreshes that time, so a read counts as use. The constructor compares the stored
 * "appVersion,valueCount" string with the given one and empties the folder on any mismatch,
 * including the first run when no version file exists yet.
 */
package cn.velrovo.rxnet.cache.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache of strings, one file per key holding the time it was saved. Beyond maxSize the least
 * recently used files are removed; another appVersion empties the cache.
 */
public class CacheCode {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String VERSION_FILE = "cache.version";
    private final File diskDir;
    private final long maxSize;

    public CacheCode(File diskDir, int appVersion, int valueCount, long maxSize) {
        this.diskDir = diskDir;
        this.maxSize = maxSize;
        diskDir.mkdirs();
        File versionFile = new File(diskDir, VERSION_FILE);
        String version = appVersion + "," + valueCount;
        if (!version.equals(read(versionFile))) {
            clear();
            write(versionFile, version);
        }
    }

    /**
     * @param cacheTime seconds an entry stays valid, -1 for ever
     * @return the value, or null when it is missing or expired
     */
    public synchronized String get(String key, long cacheTime) {
        File file = fileOf(key);
        String content = read(file);
        if (content == null) {
            return null;
        }
        // A missing newline gives -1, and substring(0, -1) then throws, so malformed content falls
        // into the catch below and its file is deleted.
        int split = content.indexOf('\n');
        long savedAt;
        try {
            savedAt = Long.parseLong(content.substring(0, split));
        } catch (RuntimeException e) {
            file.delete();
            return null;
        }
        // Example: cacheTime 60 and a value saved 61000 ms ago gives 61000 > 60000, so the entry
        // is deleted and null returned; any cacheTime of -1 or below skips the check.
        if (cacheTime > -1 && System.currentTimeMillis() - savedAt > cacheTime * 1000) {
            file.delete();
            return null;
        }
        // Touching the file on a hit is what makes trimToSize evict the least recently used
        // entries rather than the least recently saved ones.
        file.setLastModified(System.currentTimeMillis());
        return content.substring(split + 1);
    }

    public synchronized boolean save(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        boolean saved = write(fileOf(key), System.currentTimeMillis() + "\n" + value);
        trimToSize();
        return saved;
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        return !file.exists() || file.delete();
    }

    public synchronized boolean clear() {
        boolean cleared = true;
        File[] files = diskDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!VERSION_FILE.equals(file.getName())) {
                    // One failed delete makes the result false while the loop still tries the
                    // rest; a folder that cannot be listed returns true.
                    cleared &= file.delete();
                }
            }
        }
        return cleared;
    }

    private void trimToSize() {
        File[] files = diskDir.listFiles();
        // A maxSize of zero or less means no limit.
        if (files == null || maxSize <= 0) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletes oldest first until the total fits, e.g. maxSize 100 with an older 60-byte file
        // and a newer 70-byte file removes only the older one.
        for (int i = 0; i < files.length && size > maxSize; i++) {
            if (!VERSION_FILE.equals(files[i].getName())) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            // BigInteger with signum 1 reads the digest as unsigned and %032x pads leading zeros,
            // so every name is exactly 32 hex characters.
            return new File(diskDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Reads until the array is full or the stream ends early, and returns only the bytes
            // actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean write(File file, String content) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
