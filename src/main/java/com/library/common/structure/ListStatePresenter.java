package com.library.common.structure;

import androidx.annotation.Nullable;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.HttpClient;

import io.reactivex.Observable;

/**
 * Runs a list screen's page requests: the data goes to the view, and when the view then shows no
 * rows it gets the empty state, or the error state when the request failed; a failed page is
 * reported, so that the view asks for it again.
 */
public class ListStatePresenter<T> extends BasePresenter<ListStateView<T>> {

    private ListStateRequest<T> request;

    public void setRequest(ListStateRequest<T> request) {
        this.request = request;
    }

    /** Asks the request for its current page; each call starts a new request. */
    public void start() {
        HttpClient.request(getOwner(), request.getRequest(), new BaseObserver<T>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<T> response) {
                if (response != null && response.isSuccess()) {
                    mView.onDataLoadSuccess(response.getData());
                    if (mView.getDataCount() == 0) {
                        mView.onEmptyView();
                    }
                } else {
                    mView.onLoadFailed();
                    if (mView.getDataCount() == 0) {
                        mView.onNetError();
                    }
                }
                mView.onRequestFinish();
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                mView.onLoadFailed();
                if (mView.getDataCount() == 0) {
                    mView.onNetError();
                }
                mView.onRequestFinish();
            }
        });
    }

    public interface ListStateRequest<T> {
        Observable<BaseResponse<T>> getRequest();
    }
}
