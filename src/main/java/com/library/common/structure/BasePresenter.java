package com.library.common.structure;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/**
 * A presenter lives as a ViewModel of its screen and talks back through the attached view.
 */
public class BasePresenter<V> extends ViewModel {

    protected V mView;

    public void onAttachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    /** The lifecycle that the presenter's requests end with: the view's, when it has one. */
    protected LifecycleOwner getOwner() {
        return mView instanceof LifecycleOwner ? (LifecycleOwner) mView : null;
    }

    @Override
    protected void onCleared() {
        mView = null;
    }
}
