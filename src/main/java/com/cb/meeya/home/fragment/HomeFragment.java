/*
 * Runs the home screen: it binds the layout, watches the presenter's LiveData for the new-user
 * pack product and a countdown stop signal, and handles IHomeView callbacks by showing sign-in,
 * say-hi, floating ad and ad dialogs or by moving the nested navigation between two list
 * destinations. The new-pack countdown saves its remaining time per product sign through
 * UserManager on each tick, so a later product emission resumes from the saved value instead of
 * restarting. EventBus event 9014 asks the presenter to reload recommended anchors. onDestroy
 * stops the countdown and calls delete on the store provider.
 */
package com.cb.meeya.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.home.HomePresenter;
import com.cb.home.IHomeView;
import com.cb.meeya.home.R;
import com.cb.meeya.home.databinding.FragmentHomeBinding;
import com.cb.meeya.home.dialog.AdDialog;
import com.cb.meeya.home.dialog.NewUserDialog;
import com.cb.report.Analytics;
import com.cb.router.provider.SignServiceProvider;
import com.cb.router.provider.StoreServiceProvider;
import com.event.bus.ZEvent;
import com.library.common.base.BaseNewDialog;
import com.library.common.dialogmanager.ActivityController;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.glide.ImageLoader;
import com.library.common.structure.BaseFragment2;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.AdsBean;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.SayHiData;
import com.net.httpworker.entity.SignInConfig;
import com.ui.view.CountDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/fragment")
public class HomeFragment extends BaseFragment2<HomePresenter, IHomeView> implements IHomeView {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private boolean isShowDiscocer = true;
    private FragmentHomeBinding viewBinding;
    /**
     * Holds the first ad from the latest onFloatAd call.
     */
    private AdsBean floatAdBean;//悬浮
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViewBinding(View rootView) {
        // Every later method reaches its views through this binding, so it must be set before
        // initView and initData use it.
        viewBinding = FragmentHomeBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Analytics.INSTANCE.track("anchor_list_page");
        // onReceiveEvent is an EventBus subscriber, so the fragment turns on event bus use here.
        setNeedEventBus(true);
        viewBinding.llAdSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        // 设置新人礼包活动
        getPresenter().getProductLiveData().observe(this, product -> {
            showNewPackLayout(product);
        });
        // The emitted value is ignored; any emission stops the countdown.
        getPresenter().getStopCountDown().observe(this, o -> {
            viewBinding.countDownView.stopCountDown();
        });
    }

    @Nullable
    @Override
    public HomePresenter createPresenter() {
        return initPresenter(HomePresenter.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ZEvent zEvent) {
        // Only event id 9014 is handled; every other event is ignored.
        if (zEvent.getEventId() == 9014) {
            getPresenter().getRecommendAnchor();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the tick listener from saving countdown time after the fragment is
        // gone.
        viewBinding.countDownView.stopCountDown();
        StoreServiceProvider.INSTANCE.delete();
    }

    @Override
    public void onAblumTips() {
    }

    @Override
    public void onReward60sDialog(int count) {
    }

    @Override
    public void onSignIn(SignInConfig signInConfig) {
        SignServiceProvider.INSTANCE.showSignDialog(requireContext(), signInConfig.isAuto_show());
    }

    @Override
    public void onSayHi(@Nullable SayHiData sayHiData, boolean isCurrentPage) {
        if (sayHiData == null) return;
        // A null payload or an empty anchor list shows nothing.
        if ((sayHiData.getList() != null && sayHiData.getList().size() > 0)) {
            NewUserDialog dialog = new NewUserDialog();
            dialog.setOnSayHiListener(list -> {
                if (getPresenter() != null) getPresenter().sayHi(list);
            });
            Bundle bundle = new Bundle();
            bundle.putParcelable("anchorList", sayHiData);
            dialog.setArguments(bundle);
            // The new-user dialog is marked as shown before it is queued, not when it actually
            // appears.
            UserManager.instance().saveNewUserShow(true);
            // The host activity must implement ActivityController, or this cast throws
            // ClassCastException.
            DialogManager.getInstance().addQueue(0, dialog, (ActivityController) getActivity());
        }
    }

    @Override
    public void onFloatAd(@NonNull List<AdsBean> it) {
        // Only the first ad is used, so the list must hold at least one item or get(0) throws.
        floatAdBean = it.get(0);
        ImageLoader.INSTANCE.loadImg(getContext(), floatAdBean.getWide_pic(), viewBinding.ivAdSet, R.drawable.shape_placeholder);
        viewBinding.llAdSet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDialog(@NonNull List<AdsBean> it) {
        BaseNewDialog adDialog = new AdDialog();
        Bundle bundle = new Bundle();
        // As with the floating ad, only the first ad is passed, under the key "ads".
        bundle.putParcelable("ads", it.get(0));
        adDialog.showDialog(getContext(), bundle);

    }

    @Override
    public void onIntoAOrB(@NonNull String pageName) {
        Map<String, Object> params = new HashMap<>();
        NavHostFragment navHostFragment = viewBinding.fragmentContainerView.getFragment();
        NavController controller = NavHostFragment.findNavController(navHostFragment);
        // The current destination is read so that the fragment navigates only when it is not
        // already on the target: "a" moves from BHotFragment to hotFragment, "b" does the reverse,
        // and any other case leaves the page as it is.
        int id = controller.getCurrentDestination().getId();

        if (pageName.equals("a") && id == R.id.BHotFragment) {

            controller.navigate(R.id.action_BHotFragment_to_hotFragment);
        }
        if (pageName.equals("b") && id == R.id.hotFragment) {
            controller.navigate(R.id.action_hotFragment_to_BHotFragment);
        }

        // "a" logs double_list, and every other page name, "b" included, logs single_list.
        if (pageName.equals("a")) {
            Analytics.INSTANCE.track("ab_mode", new HashMap<String, Object>() {{
                put("list_mode", "double_list");
            }});
        } else {
            Analytics.INSTANCE.track("ab_mode", new HashMap<String, Object>() {{
                put("list_mode", "single_list");
            }});
        }

    }

    /**
     * 新人礼包
     */
    private void showNewPackLayout(Product product) {
        if (product == null) {
            // A null product hides the pack entry.
            viewBinding.llNewPack.setVisibility(View.GONE);
            return;
        }
        viewBinding.llNewPack.setVisibility(View.VISIBLE);
        String timeOff = product.getDiscount();
        // The layout was made visible above, but an empty discount hides it again and skips the
        // countdown setup.
        if (TextUtils.isEmpty(timeOff)) {
            viewBinding.llNewPack.setVisibility(View.GONE);
            return;
        }
        // Spaces become line breaks, so a discount such as "50% OFF" shows as two lines.
        timeOff = timeOff.replace(" ", "\n");
        viewBinding.tvNewPackOff.setText(timeOff);
        viewBinding.countDownView.setTextSize(10);
        viewBinding.countDownView.setTextColonSize(10);

        // The product sign is the key for the saved countdown time, so each pack level keeps its
        // own remaining time.
        String pkgLevel = product.getSign();
        viewBinding.countDownView.setOnTickListener(new CountDownView.OnTickListener() {
            @Override
            public void onTick(long time) {
                // Any remainder under one second is saved as 0; a tick at 800 ms stores 0, and the
                // next call then takes the GONE branch.
                if (time < 1000) {
                    time = 0;
                }
                //保存时间
                UserManager.instance().saveCountTime(time, pkgLevel);
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the layout space, and saving 0 makes later calls hide the
                // countdown.
                viewBinding.countDownView.setVisibility(View.INVISIBLE);
                //保存时间
                UserManager.instance().saveCountTime(0, pkgLevel);

            }
        });
        // Any running countdown is stopped before a new one may start from the saved time.
        viewBinding.countDownView.stopCountDown();
        // The saved remaining time is in milliseconds; a positive value restarts the countdown
        // with a 1000 ms step and size 11 text, which overrides the size 10 set above.
        long timeLong = UserManager.instance().getCountTime(pkgLevel);//ms
        if (timeLong > 0) {
            viewBinding.countDownView.setVisibility(View.VISIBLE);
            viewBinding.countDownView.setTextSize(11);
            viewBinding.countDownView.setTextColonSize(11);
            viewBinding.countDownView.setTextColonColor(Color.parseColor("#FFFFFF"));
            viewBinding.countDownView.setTextColor(Color.parseColor("#FFFFFF"));
            viewBinding.countDownView.startCountDown(timeLong, 1000);
        } else {
            viewBinding.countDownView.setVisibility(View.GONE);
        }

        // 点击逻辑
        viewBinding.llNewPack.setOnClickListener(v -> {
            StoreServiceProvider.INSTANCE.showCoinChargeDialog(requireActivity(), 13, null);
        });
    }
}
