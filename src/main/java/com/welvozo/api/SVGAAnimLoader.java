/*
 * Plays an SVGA animation from a URL in an SVGAImageView and starts it, falling back to the
 * bundled asset activity.svga when the URL cannot be built or the remote parse fails.
 * resetDownloader swaps the parser's downloader for one that fetches with OkHttp on a new thread.
 * It must be installed before parseFromUrl, which is why loadAnimation calls it first. If the
 * fallback also fails, the image view is left untouched.
 */
package com.welvozo.api;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import kotlin.jvm.functions.Function1;
import unnamed.LogUtils2;
import kotlin.Unit;

public class SVGAAnimLoader {
    public static void loadAnimation(Context context,SVGAImageView imageView, String url){
        // A new parser is made for every call, so the downloader override applies only to this
        // load.
        SVGAParser parser = new SVGAParser(context);
        resetDownloader(parser);
        try {
            // new URL throws for a malformed string; that lands in the catch below, which falls
            // back to the asset.
            parser.parseFromUrl(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                    // 网络加载失败时使用本地动画
                    parser.parseFromAssets("activity.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            imageView.setImageDrawable(drawable);
                            imageView.startAnimation();
                        }

                        // A failed fallback is ignored, so the view keeps whatever it showed
                        // before.
                        @Override
                        public void onError() {

                        }
                    });
                }
            });
        } catch (Exception e) {
            parser.parseFromAssets("activity.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public static void resetDownloader(SVGAParser parser) {
        parser.setFileDownloader(new SVGAParser.FileDownloader() {
            @Override
            public void resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A new client is built for every download.
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(url).get().build();
                        try {
                            Response response = client.newCall(request).execute();
                            // The response stream goes to the parser as is; this method does not
                            // close it.
                            complete.invoke(response.body().byteStream());
                        } catch (IOException e) {
                            // Only IOException is caught here; it is logged and then reported
                            // through failure.
                            LogUtils2.logError(e);
                            failure.invoke(e);
                        }
                    }
                }).start();
            }
        });
    }
}
