package com.library.common.structure;

import androidx.annotation.Nullable;

/**
 * A paged list screen as ListStatePresenter reports to it; getDataCount is how many rows it
 * already shows.
 */
public interface ListStateView<T> extends IBaseView {

    void onDataLoadSuccess(@Nullable T data);

    void onEmptyView();

    void onNetError();

    void onRequestFinish();

    /** The page asked for did not load; a paged view steps back to the last page it has. */
    default void onLoadFailed() {
    }

    int getDataCount();
}
