/*
 * Gives every screen the same setup order in onCreate. The presenter is created and attached
 * first. The layout, toolbar, view binding and status bar follow, then the subclass's initView and
 * initData, and last the EventBus registration if it was asked for. The base context is wrapped
 * for the chosen language, and every activity result is forwarded to the payment client. The
 * creation and last-resume times are recorded so a page can report how long it has existed or
 * stayed. The permission callbacks and the picture dialog are empty hooks.
 */
package com.cb.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cb.meeya.baseres.R;
import com.cb.pay.PayClient;
import com.library.common.language.MultiLanguages;
import com.library.common.rx.RxLifecycleActivity;
import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's screens: inflates the layout, binds it, creates the presenter with this screen as its
 * view, then initView and initData; the common toolbar, when the layout has one, goes back.
 */
public abstract class BaseActivity<P, V> extends RxLifecycleActivity
        implements IBaseView, EasyPermissions.PermissionCallbacks {

    private P mPresenter;
    /**
     * Read only after initView and initData have run, so a subclass may set it in either of them
     * and still be registered.
     */
    protected boolean isNeedEventBus;
    protected TextView toolBarTitle;
    protected ImageView toolBarBackImage;
    protected ImageView toolBarRightImage;
    private long createTime;
    private long resumeTime;

    public abstract int getLayoutResId();

    public void initViewBinding(View rootView) {
    }

    public void setImmersionStatusBar() {
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    public P createPresenter() {
        return null;
    }

    /**
     * Fetches from this activity's own ViewModelProvider, so the same instance survives a
     * configuration change; cls is expected to be a ViewModel class.
     */
    @SuppressWarnings("unchecked")
    protected <T> T initPresenter(Class<T> cls) {
        return (T) new ViewModelProvider(this).get((Class<? extends ViewModel>) cls);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = SystemClock.elapsedRealtime();
        // Created before the layout and init hooks so they can use it; a null presenter, or one
        // that is not a BasePresenter, is kept but never attached.
        mPresenter = createPresenter();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<Object>) mPresenter).onAttachView(this);
        }
        setContentView(getLayoutResId());
        // Each of these is null when the layout has no common toolbar; only the back button gets a
        // listener.
        toolBarTitle = findViewById(R.id.tv_toolbar_title);
        toolBarBackImage = findViewById(R.id.iv_toolbar_back);
        toolBarRightImage = findViewById(R.id.iv_toolbar_right);
        if (toolBarBackImage != null) {
            toolBarBackImage.setOnClickListener(v -> onBackPressed());
        }
        // The first child of the content frame is the root of the layout just set, and that root
        // is what initViewBinding receives.
        initViewBinding(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setImmersionStatusBar();
        initView(savedInstanceState);
        initData();
        if (isNeedEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        // Unregisters whenever this screen is registered, whichever code registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** A UPI or Paytm app's answer to a payment started here or from a popup over this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both payment handlers; the requestCode lets each one pick out its
        // own payment.
        PayClient.Companion.get().handleUPIResult(requestCode, data);
        PayClient.Companion.get().handlePayTmResult(requestCode, data);
    }

    /** Seconds since the screen was created. */
    public long getPageExistTime() {
        // Whole seconds, truncated: created at 10,000 ms with the clock now at 75,500 ms gives 65.
        return (SystemClock.elapsedRealtime() - createTime) / 1000;
    }

    /** Seconds since the screen last came to the front. */
    public long getStayDuration() {
        // resumeTime is reset on every onResume, so this counts only the current stay.
        return (SystemClock.elapsedRealtime() - resumeTime) / 1000;
    }

    public void showPicSelectDialog() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
