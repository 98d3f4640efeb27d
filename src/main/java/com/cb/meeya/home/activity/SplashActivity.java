/*
 * Launch screen that shows an image chosen by APP_ID and reports launch and loading events, then
 * lets SplashPresenter choose the route through toMain, toRegister or toSetFavLanguage. On the
 * language route it sends the system language to the presenter; on success switchLanguage may set
 * a new app language, and every outcome ends on the main screen. Each route leaves through finish,
 * which tracks loading_end.
 */
package com.cb.meeya.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.home.ISplashView;
import com.cb.home.SplashPresenter;
import com.cb.meeya.home.R;
import com.cb.meeya.home.databinding.ActivitySplashBinding;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.language.MultiLanguages;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.LanguageBean;

import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity<SplashPresenter, ISplashView> implements ISplashView {

    private ActivitySplashBinding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivitySplashBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //上报冷启动
        DataReportUtil.onLaunch();
        // Only IDs 43 and 44 replace the image; any other ID keeps the one set in activity_splash.
        switch (BuildConstant.APP_ID) {
            case 43:
                viewBinding.ivSplash.setImageResource(R.drawable.ic_meeya_pro);
                break;
            case 44:
                viewBinding.ivSplash.setImageResource(R.drawable.ic_meeya_lite);
                break;
        }
        //上报事件
        Analytics.INSTANCE.track("loading_page");
        Analytics.INSTANCE.track("loading_start");
    }

    @Override
    public void initData() {

    }

    @Override
    public SplashPresenter createPresenter() {
        return initPresenter(SplashPresenter.class);
    }

    @Override
    public void toMain() {
        RouteHelper.INSTANCE.startMainActivity();
        finish();
    }

    @Override
    public void toRegister() {
        RouteHelper.INSTANCE.startActivity("/login/activity");
        finish();
    }

    @Override
    public void toSetFavLanguage(@Nullable List<FavLanguage.FavLanguageBean> list) {
        // Sends only the system locale's language code. The result comes back as
        // favSetLanguageSuccess or favSLanguageFailed, and both lead to the main screen.
        Locale sysLang = MultiLanguages.getSystemLanguage();
        if (getPresenter() != null)
            getPresenter().setFavLanguage(sysLang.getLanguage());

    }

    @Override
    public void finish() {
        // Every route out of the splash calls finish, so loading_end is tracked each time the
        // splash is left that way.
        super.finish();
        Analytics.INSTANCE.track("loading_end");
    }

    @Override
    public void favSetLanguageSuccess() {
        // switchLanguage opens the main screen itself when it returns true, so this call runs only
        // on false and the main screen is never started twice.
        if (!switchLanguage())
            goMainActivity();
    }

    @Override
    public void favSLanguageFailed() {
        goMainActivity();
    }

    /**
     * Returns false when the app already uses the system language or no supported entry matches
     * it. Returns true once a matching entry is found, after setting it as the app language and
     * opening the main screen.
     */
    private boolean switchLanguage() {
        Locale sysLang = MultiLanguages.getSystemLanguage();
        List<LanguageBean> languages = LanguageBean.createList();
        Locale mainLang = MultiLanguages.getAppLanguage();
        // Compares language codes only and ignores case, so en-US and en-GB count as the same and
        // nothing changes.
        if (sysLang.getLanguage().equalsIgnoreCase(mainLang.getLanguage())) {
            return false;
        }
        for (LanguageBean bean : languages) {
            if (bean.getLanguage().equalsIgnoreCase(sysLang.getLanguage())) {
                // The locale is built from the supported entry's language and country, not from
                // the system locale, so the country comes from LanguageBean's list.
                MultiLanguages.setAppLanguage(this, new Locale(bean.getLanguage(), bean.getCountry()));
                goMainActivity();
                return true;
            }
        }
        return false;
    }

    private void goMainActivity() {
        RouteHelper.INSTANCE.startMainActivity();
        finish();
    }

    /**
     * The empty override ignores back presses while the splash is waiting for the presenter to
     * pick a route.
     */
    @Override
    public void onBackPressed() {

    }
}
