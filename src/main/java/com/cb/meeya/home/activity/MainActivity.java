/*
 * Hosts three routed pages (home, chat, mine) in a ViewPager2 that the user can't swipe, so the
 * bottom bar buttons are the only way to change tabs; each select method updates all three tab
 * icons and then moves the pager. initData starts a once-a-minute stay report, whose Disposable
 * onDestroy disposes, and passes the launch Intent's extras to the presenter's parseFcm. The
 * presenter calls back through the IMainView methods for the unread badge, dialogs, account errors
 * and the discover page swap. The ActivityController methods give DialogManager, which is
 * registered in initView, this activity's lifecycle, class and fragment manager.
 */
package com.cb.meeya.home.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.home.IMainView;
import com.cb.home.MainPresenter;
import com.cb.home.OnMainInit;
import com.cb.meeya.home.R;
import com.cb.meeya.home.databinding.ActivityMainBinding;
import com.cb.meeya.home.databinding.MainBottomLayoutBinding;
import com.cb.meeya.home.dialog.ServicePrivacyDialog;
import com.cb.meeya.home.fragment.DiscoverFragment;
import com.cb.meeya.home.update.UpdateManager;
import com.cb.report.StayReportUtil;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.cb.router.provider.MainServiceProvider;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.FragmentPagerAdapter;
import com.library.common.dialogmanager.ActivityController;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.rx.RxSchedulers;
import com.library.common.user.GuideKeyValue;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.FavLanguage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/main/activity")
public class MainActivity extends BaseActivity<MainPresenter, IMainView> implements IMainView, ActivityController {

    /**
     * Order must match the HOME, MESSAGE and MINE constants: home at 0, chat at 1, mine at 2.
     * hasShowDiscoverPage later replaces index 0 in place.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private ActivityMainBinding viewBinding;
    private MainBottomLayoutBinding bottomLayoutBinding;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast, since the current time minus 0 is far above 2000.
     */
    private long lastPressBackTime;
    private boolean mBind = false;
    private ServiceConnection serviceConnection;
    private Disposable disposable;

    /**
     * Pager positions; they must stay in step with the order in which initFragments adds pages.
     */
    private static final int HOME = 0;
    private static final int MESSAGE = 1;
    private static final int MINE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These window calls come before super.onCreate because Android rejects requestFeature
        // once content has been added to the window.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        getWindow().setSharedElementsUseOverlay(false);
        getLifecycle().addObserver(OnMainInit.INSTANCE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityMainBinding.bind(rootView);
        // The bottom bar binding is bound to the same root view, so its views are looked up inside
        // activity_main's view tree.
        bottomLayoutBinding = MainBottomLayoutBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void initData() {
        // The update check is skipped only when BuildConstant.APP_ID is 12.
        if (BuildConstant.APP_ID != 12) {
            new UpdateManager(this).checkUpdate();
        }

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mBind = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mBind = false;
                bindService();
            }
        };

        bindService();
        // The Disposable returned by the interval is stored in disposable so that onDestroy can
        // stop the reports.
        startReportStay();

        // Only the extras of the Intent that created the activity reach parseFcm; onNewIntent just
        // calls super, so later intents are not parsed here.
        getPresenter().parseFcm(getIntent().getExtras());
    }

    @Override
    public void initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.translate)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

        // Registers this activity as an ActivityController; DialogManager reads it through the
        // getController* methods at the end of the class.
        DialogManager.getInstance().addLifecycle(this);
        // Must run before selectTabHome below, because the tab methods call setCurrentItem on the
        // pager whose adapter is set in initFragments.
        initFragments();

        bottomLayoutBinding.rlHome.setOnClickListener(v -> {
            selectTabHome();
            DataReportUtil.onMainTabClick("Home");
        });

        bottomLayoutBinding.rlMessage.setOnClickListener(v -> {
            selectTabMessage();
            DataReportUtil.onMainTabClick("Message");
        });

        bottomLayoutBinding.rlMine.setOnClickListener(v -> {
            selectTabMine();
            DataReportUtil.onMainTabClick("Mine");
        });

        //默认进来第一屏
        selectTabHome();
    }

    @Override
    public MainPresenter createPresenter() {
        return initPresenter(MainPresenter.class);
    }

    private void initFragments() {
        Fragment home_fragment = RouteHelper.INSTANCE.getFragment("/home/fragment");
        Fragment mine_fragment = RouteHelper.INSTANCE.getFragment("/mine/fragment");
        Fragment chat_fragment = RouteHelper.INSTANCE.getFragment("/im/chat/fragment");
        mFragments.add(home_fragment);
        mFragments.add(chat_fragment);
        mFragments.add(mine_fragment);

        viewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The offscreen limit equals the page count, 3, so once they are laid out all pages stay
        // alive instead of being torn down when another tab is shown.
        viewBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        // Swiping is off, so page changes come only from the tab buttons through
        // switchFragmentByPosition.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // selectTab* calls setCurrentItem with this same position, which is already
                // current, so the call does not recurse. The tab's click is reported by its
                // button, not here.
                switch (position) {
                    case HOME:
                        selectTabHome();
                        break;
                    case MESSAGE:
                        selectTabMessage();
                        break;
                    case MINE:
                        selectTabMine();
                        break;
                }
            }
        });

        // The adapter is built from mFragments; hasShowDiscoverPage later changes that list and
        // calls notifyItemChanged on this adapter.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this, mFragments);
        viewBinding.viewPager.setAdapter(adapter);
    }

    /**
     * Each select method sets its own icon to the _sel drawable and the other two to _unsel before
     * moving the pager, so exactly one tab looks selected.
     */
    private void selectTabHome() {
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.tab_home_sel);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.tab_msg_unsel);
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.tab_my_unsel);
        switchFragmentByPosition(HOME);
    }

    private void selectTabMessage() {
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.tab_msg_sel);
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.tab_home_unsel);
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.tab_my_unsel);
        switchFragmentByPosition(MESSAGE);

    }

    private void selectTabMine() {
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.tab_my_sel);
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.tab_home_unsel);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.tab_msg_unsel);
        switchFragmentByPosition(MINE);
    }

    public void switchFragmentByPosition(int position) {
        // Passing false jumps straight to the page with no scroll animation through the pages in
        // between.
        viewBinding.viewPager.setCurrentItem(position, false);
    }

    private void bindService() {
    }

    private void unBindService() {
        try {
            if (mBind)
                unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addFreeMatchGuide() {
        AppCompatTextView textView = new AppCompatTextView(this);
        ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(UIUtils.dip2px(this, 126f), UIUtils.dip2px(this, 48f));
        textParams.startToStart = 0;
        textParams.bottomToBottom = 0;
        textParams.setMarginStart(UIUtils.dip2px(this, 96f));
        textParams.bottomMargin = UIUtils.dip2px(this, 43f);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_guide_constellation);
        textView.setText(R.string.free_matching);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(14f);
        textView.setTranslationZ(UIUtils.dip2px(this, 5f));
        textView.setLayoutParams(textParams);
        textView.setTag("free_match");
        viewBinding.getRoot().addView(textView);
    }

    @Override
    public void hasShowDiscoverPage(boolean show) {
        if (show) {
            // Swaps the page at position 0 for a new DiscoverFragment and refreshes only that
            // item. When show is false the pages stay as they are.
            mFragments.set(HOME, new DiscoverFragment());
            viewBinding.viewPager.getAdapter().notifyItemChanged(HOME);
        }
    }

    private void removeFreeMatch() {
        View view = viewBinding.getRoot().findViewWithTag("free_match");
        if (view != null)
            viewBinding.getRoot().removeView(view);
        GuideKeyValue.getInstance().saveFreeMatch(false);
    }

    @Override
    public void onDestroy() {
        ZLog.d("teddy", "main destroy");
        unBindService();
        // Stops the minute interval so StayReportUtil is not called after the activity is gone.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    //连按返回键退出页面
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, presses at 10000 and 11500 ms show the
        // toast and then finish, since 1500 is not above 2000. A press at 12500 ms after one at
        // 10000 gives 2500, so the toast shows again and the timestamp resets.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastPressBackTime) > 2000) {
            CommonToast.makeText().show(R.string.press_again_exit);
            lastPressBackTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void startReportStay() {
        // interval(1, 1, MINUTES) emits 0, 1, 2 and so on, the first after one minute. The map
        // adds 1, so reportTime receives 1, 2, 3, which is the whole minutes elapsed since the
        // report started.
        disposable = Observable.interval(1, 1, TimeUnit.MINUTES)
                .compose(RxSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return aLong + 1;
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        StayReportUtil.reportTime(aLong.intValue());
                    }
                });
    }

    @Override
    public void updateImUnReadNum(int num) {
        // Badge rule: 99 or more shows "99+", 1 to 98 shows the number, and 0 or a negative value
        // hides the badge and clears its text. For example, 150 gives "99+" and 5 gives "5".
        String show = "";
        if (num >= 99) {
            show = "99+";
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
        } else if (num > 0) {
            show = String.valueOf(num);
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
        } else {
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.GONE);
        }
        bottomLayoutBinding.tvNewMessageCount.setText(show);
    }

    public void showFavLanguagePage(@Nullable List<FavLanguage.FavLanguageBean> langList) {
        RouteHelper.INSTANCE.startFavLanActivity(2, langList);
    }

    @Override
    public void showRateScoreDialog() {
        AccountServiceProvider.INSTANCE.showRateScoreApp(this);
    }

    @Override
    public void onDeviceDisconnect() {
        AccountServiceProvider.INSTANCE.deviceOffline(this);
    }

    @Override
    public void onAccountTokenError() {
        AccountServiceProvider.INSTANCE.tokenError(this);
    }

    @Override
    public void onShowOtherGirlDialog(@NonNull String targetAccId, @Nullable List<AnchorBean> list, @NonNull String realName) {
        MainServiceProvider.INSTANCE.showRecommondDia(this, targetAccId, list, realName);
    }

    @Override
    public Lifecycle getControllerLifecycle() {
        return getLifecycle();
    }

    @Override
    public Class getControllerClass() {
        return getClass();
    }

    @Override
    public FragmentManager getControllerFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showServicePrivacyDialog() {
        // Confirm starts the presenter if there is one; exit closes the main screen.
        ServicePrivacyDialog dialog = new ServicePrivacyDialog();
        dialog.setConfirmListener(new ServicePrivacyDialog.ConfirmListener() {
            @Override
            public void onClickListener(View view) {
                if (getPresenter() != null) {
                    getPresenter().start();
                }

            }

            @Override
            public void onClickExit() {
                finish();
            }
        });
        dialog.showDialog(this, null);
    }
}
