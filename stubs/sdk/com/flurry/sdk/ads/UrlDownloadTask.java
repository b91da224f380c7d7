/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches url over HTTP and stores the body in the cache under the key. */
public class UrlDownloadTask extends DownloadTask {

    private static final String TAG = "UrlDownloadTask";
    private final String key;

    public UrlDownloadTask(DiskCache<byte[]> cache, String key) {
        this.cache = cache;
        this.key = key;
        this.url = key;
    }

    @Override
    protected boolean download() {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                AdLog.log(3, TAG, "HTTP " + code + " for " + url);
                return false;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(in, out);
            byte[] data = out.toByteArray();
            if (cache == null || !cache.isOpen()) {
                return false;
            }
            cache.store.write(key, data);
            size = data.length;
            return true;
        } catch (IOException | RuntimeException e) {
            AdLog.log(3, TAG, "Download of " + url + " failed", e);
            return false;
        } finally {
            IoUtils.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
