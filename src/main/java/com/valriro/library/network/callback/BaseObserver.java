/*
 * Adapts an RxJava Observer to three overridable hooks that do nothing by default. Each item goes
 * to onData. An error is first converted to an ApiException and sent to onApiError. onFinish then
 * runs after either an error or completion.
 */
package com.valriro.library.network.callback;

import com.valriro.library.network.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns a request's stream into three hooks: onData for each reply, onApiError for a failure,
 * and onFinish once the request has ended either way.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        // The error hook runs before onFinish, so any state that onFinish resets is still there
        // while the error is handled.
        onApiError(ApiException.from(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onData(T data) {
    }

    protected void onApiError(ApiException e) {
    }

    protected void onFinish() {
    }
}
