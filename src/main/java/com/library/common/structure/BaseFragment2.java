/*
 * Subclasses supply the layout and the four hooks. onCreate makes the presenter, and onViewCreated
 * runs the binding, initView and initData in that order. onDestroyView leaves the bus, and
 * resumeTime, set in each onResume, feeds getStayDuration.
 */
package com.library.common.structure;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's MVP fragments: the presenter (a ViewModel) gets this fragment as its view; the layout
 * is inflated and bound, then initView and initData run, and the bus is joined when initView asked.
 */
public abstract class BaseFragment2<P, V> extends Fragment implements IBaseView {

    private P mPresenter;
    protected boolean needEventBus;
    private long resumeTime;

    public abstract int getLayoutResId();

    public abstract void initViewBinding(View view);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    /**
     * Returns no presenter by default. An override can return initPresenter(...), whose
     * ViewModelProvider(this) scopes the presenter to this fragment and hands back the same
     * instance across configuration changes.
     */
    public P createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <T> T initPresenter(Class<T> cls) {
        return (T) new ViewModelProvider(this).get((Class<? extends ViewModel>) cls);
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // Only a BasePresenter gets this fragment attached as its view; with the default null
        // presenter nothing is attached.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<Object>) mPresenter).onAttachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewBinding(view);
        // needEventBus is read after initView and initData, so setting it in either one is enough
        // to join the bus; non-sticky events posted before this registration are not received.
        initView(savedInstanceState);
        initData();
        if (needEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps fragments that never joined the bus from failing here.
        // Leaving at this point also lets the next onViewCreated register again without a double
        // registration, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** Seconds since the fragment last came to the front. */
    public long getStayDuration() {
        // Integer division: 2500 ms since onResume gives 2. Before the first onResume, resumeTime
        // is 0, so the count runs from device boot.
        return (SystemClock.elapsedRealtime() - resumeTime) / 1000;
    }
}
