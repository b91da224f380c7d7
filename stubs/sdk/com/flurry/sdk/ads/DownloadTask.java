/*
 * Plain stand-in for an internal class of the Flurry ads SDK 11.4, which no registry serves at
 * that version (the served Flurry analytics 12.1.0 has other internals): only the members that the
 * decompiled ad and cache classes in package unnamed use. It serves no ads; it lets that code run.
 */
package com.flurry.sdk.ads;

/**
 * A download into a cache. start() runs it on a new thread; when it ends, succeeded and size
 * tell the outcome and the listener hears of it on that thread.
 */
public abstract class DownloadTask {

    public String url;
    public int timeout;
    public DiskCache<byte[]> cache;
    public DownloadListener listener;
    public boolean succeeded;
    public long size;

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                succeeded = download();
                if (listener != null) {
                    listener.onFinished(DownloadTask.this);
                }
            }
        }).start();
    }

    /** Does the download; true when it succeeded. */
    protected abstract boolean download();

    public interface DownloadListener {
        void onFinished(DownloadTask task);
    }
}
