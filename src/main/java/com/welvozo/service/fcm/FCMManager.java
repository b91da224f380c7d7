/*
 * Manages this device's Firebase Cloud Messaging identity: it reads the instance creation time,
 * deletes and re-creates the instance ID, fetches the current token and uploads it for the
 * logged-in member, and keeps a token copy in shared preferences. One lazily created instance
 * serves all callers. Token upload runs from memberFCMToken() through the asynchronous
 * getInstanceId task into memberFCMToken(String), which sends the token only when a user is logged
 * in. deleteInstanceId ends by calling memberFCMToken(), so the replacement token also gets
 * uploaded.
 */
package com.welvozo.service.fcm;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welvozo.ShopApp;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.io.IOException;

import io.reactivex.SingleObserver;
import unnamed.AsyncSchedulerTransformer;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import unnamed.FcmTokenPresenter;
import com.google.firebase.iid.InstanceIdResult;
import unnamed.LogUtils2;
import com.google.android.gms.tasks.OnCompleteListener;
import unnamed.PreferenceUtils;
import io.reactivex.disposables.Disposable;
import unnamed.RxNetConfig;
import com.google.android.gms.tasks.Task;

public class FCMManager {
    private static final String TAG = FCMManager.class.getName();

    /**
     * Shared instance, created on the first getInstances call and kept for the life of the
     * process.
     */
    private static FCMManager manager;

    public static FCMManager getInstances() {
        if (manager == null) {
            manager = new FCMManager();
        }
        return manager;
    }

    private FCMManager() {
        // The first getInstances call turns off logging in the RxNet configuration singleton as a
        // side effect.
        RxNetConfig.getInstance()
                .setLogEnabled(false);
    }

    /**
     * 获取FCM创建时间
     */
    public long getCreateTime() {
        return FirebaseInstanceId.getInstance().getCreationTime();
    }

    /**
     * 删除FCM的实例ID
     */
    public void deleteInstanceId() {
        // deleteInstanceId blocks on network I/O and throws IOException, so it runs inside an
        // Single on the schedulers from applySchedulers rather than on the caller's thread.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {
                try {
                    Log.d(TAG, "deleteInstanceId: "+Thread.currentThread().getName());
                    // If deletion throws IOException, the catch below only logs it and
                    // memberFCMToken is never reached, so no new token is requested or uploaded.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    memberFCMToken();
                } catch (IOException e) {
                    LogUtils2.printException(e);
                }
            }
        })
                .compose(AsyncSchedulerTransformer::applySchedulers)
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * 注册FCMToken
     */
    public void memberFCMToken() {
        // The token is only available inside the completion listener, which passes it to
        // memberFCMToken(String). A failed task or a null result ends there with nothing uploaded.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        if (task.getResult() != null) {
                            String token = task.getResult().getToken();
                            Log.d(TAG, "Task result, token:" + token);
                            memberFCMToken(token);
                        }
                    }
                });
    }

    /**
     * 注册FCMToken
     */
    public void memberFCMToken(String token) {
        // Upload needs both a logged-in session and a non-empty token; otherwise the call does
        // nothing, and nothing here retries it later.
        if (LoadStore.getInstances().isLogin() && !TextUtils.isEmpty(token)) {
            FcmTokenPresenter fcmTokenPresenter = new FcmTokenPresenter(null);
            fcmTokenPresenter.updateFcmToken(UserUtils.getInstances().getMemberId(), token);
        }
    }

    /**
     * 保存FCMToken
     */
    public void setFCMToken(String token) {
        // Empty or null tokens are ignored, so an earlier value under the FCMToken key is kept
        // rather than cleared.
        if (!TextUtils.isEmpty(token)) {
            PreferenceUtils.putString(ShopApp.getInstance2(), "FCMToken", token);
        }
    }

    /**
     * 获取FCMToken
     */
    public String getFCMToken() {
        // Reads the same FCMToken preference key that setFCMToken writes.
        return PreferenceUtils.getString(ShopApp.getInstance2(), "FCMToken");
    }
}
