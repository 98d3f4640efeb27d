package com.library.common.http;

import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every answer of the server reaches onSuccess, business errors included; a failed transport or
 * an unreadable answer reaches onFailure.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(@Nullable BaseResponse<T> response);

    public abstract void onFailure(@Nullable Throwable e);
}
