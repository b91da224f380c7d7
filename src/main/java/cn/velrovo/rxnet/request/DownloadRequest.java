/*
 * Downloads a url to a local file outside BaseRequest's String pipeline. It picks the target
 * folder and name, hands the file to the DownloadCallBack, then subscribes to
 * ApiService.downloadFile on the IO scheduler. The callback writes the reply body on that IO
 * thread, while errors are moved to the main thread here. No cache mode or retry applies to
 * downloads.
 */
package cn.velrovo.rxnet.request;

import android.content.Context;
import android.net.Uri;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.api.ApiService;
import cn.velrovo.rxnet.callback.DownloadCallBack;
import cn.velrovo.rxnet.exception.ApiException;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the app's external files folder (its files folder when there is none),
 * under the given save name or else the last segment of the url.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Observable<ResponseBody> generateRequest(ApiService apiService) {
        return apiService.downloadFile(url);
    }

    public void execute(final DownloadCallBack callBack) {
        Context context = RxNet.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = saveName != null ? saveName : Uri.parse(url).getLastPathSegment();
        if (name == null) {
            final Throwable missing = new IllegalArgumentException("No file name in url: " + url);
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(ApiException.handleException(missing));
                }
            });
            return;
        }
        // The file must be set before subscribing, because onSuccess writes to it.
        callBack.setSaveFile(new File(dir, name));
        generateRequest(createApiService())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(ApiException.handleException(e));
                            }
                        });
                    }

                    // Nothing is needed here: the callback's onSuccess already posts onComplete
                    // after the copy.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
