/*
 * Plain stand-in for the SVGA animation player (com.opensource.svgaplayer), which no registry
 * serves: only the members this app calls. It renders no animation; it lets the app's code run.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads animation files from a URL (through the file downloader) or from the app's assets. The
 * stand-in does not decode the file: a file that can be read and is not empty completes with an
 * SVGAVideoEntity, anything else reports onError. Both callbacks run on the main thread.
 */
public class SVGAParser {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public void parseFromUrl(URL url, final ParseCompletion callback) {
        fileDownloader.resume(url, new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                finish(readsSomething(inputStream), callback);
                return Unit.INSTANCE;
            }
        }, new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception e) {
                finish(false, callback);
                return Unit.INSTANCE;
            }
        });
    }

    public void parseFromAssets(String name, ParseCompletion callback) {
        boolean ok;
        try {
            ok = readsSomething(context.getAssets().open(name));
        } catch (IOException e) {
            ok = false;
        }
        finish(ok, callback);
    }

    /** Reads the stream to its end and closes it; true when it held at least one byte. */
    private static boolean readsSomething(InputStream in) {
        if (in == null) {
            return false;
        }
        try {
            long total = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                total += n;
            }
            return total > 0;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void finish(final boolean ok, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Fetches an animation file. This default opens the URL on a new thread; apps replace it
     * through setFileDownloader.
     */
    public static class FileDownloader {
        public void resume(final URL url, final Function1<? super InputStream, Unit> complete,
                           final Function1<? super Exception, Unit> failure) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        complete.invoke(url.openStream());
                    } catch (IOException e) {
                        failure.invoke(e);
                    }
                }
            }).start();
        }
    }
}
