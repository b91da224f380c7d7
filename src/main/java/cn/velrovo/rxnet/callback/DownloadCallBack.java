/*
 * Streams a download reply body into the file given by setSaveFile and reports to the subclass on
 * the main thread through a Handler bound to the main looper. onSuccess does the blocking copy on
 * whatever thread calls it and posts progress only when the whole-number percent changes. It then
 * posts onComplete with the absolute path or, on an I/O failure, deletes the partial file and
 * posts onError.
 */
package cn.velrovo.rxnet.callback;

import android.os.Handler;
import android.os.Looper;

import cn.velrovo.rxnet.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Callback of a download. onSuccess runs on the IO thread with the reply and writes it to the file
 * the request chose; update, onComplete and onError are called on the main thread.
 */
public abstract class DownloadCallBack {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must be set before onSuccess runs; DownloadRequest sets it before subscribing.
     */
    private File saveFile;

    public abstract void update(long progress, long total, int percent);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);

    public void onSubscribe(Disposable disposable) {
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }

    public void onSuccess(ResponseBody body) {
        final long total = body.contentLength();
        long progress = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(saveFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress += read;
                // Example: a total of 20000 after a first 8192-byte read gives 40; an unknown
                // length (contentLength -1) keeps the percent at 0, so it is posted once.
                int percent = total > 0 ? (int) (progress * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postUpdate(progress, total, percent);
                }
            }
        } catch (final IOException e) {
            // The partial file is removed, so a failed download leaves no truncated file behind.
            saveFile.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(ApiException.handleException(e));
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onComplete(saveFile.getAbsolutePath());
            }
        });
    }

    private void postUpdate(final long progress, final long total, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                update(progress, total, percent);
            }
        });
    }
}
