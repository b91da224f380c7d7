package cn.velrovo.rxnet.callback;

import cn.velrovo.rxnet.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * Callback of a request whose reply body is read as a String (then passed through the request's
 * mapper). Called on the main thread.
 */
public abstract class StringCallBack<T> {

    public void onSubscribe(Disposable disposable) {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    public void onComplete() {
    }
}
