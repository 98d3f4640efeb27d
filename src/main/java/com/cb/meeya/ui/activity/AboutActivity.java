/*
 * Shows the about screen with the app version, the app icon as logo, a toolbar title and a back
 * button, and records a page-view event each time the screen resumes. The logo doubles as a hidden
 * switch: each tap goes to changeDebug, which keeps the times of the last five taps and, when they
 * fall within two seconds, flips the stored debug flag and the saved referrer value together.
 */
package com.cb.meeya.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.mine.ui.R;
import com.cb.mine.ui.databinding.ActivityAboutBinding;
import com.cb.report.Analytics;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;

public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding viewBinding;

    private CommonToolBarMeeyaBinding toolBarBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViewBinding(View view) {
        this.viewBinding = ActivityAboutBinding.bind(view);
        this.toolBarBinding = CommonToolBarMeeyaBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The version string resource is used as a format pattern, with the app version filled
        // into its placeholder.
        viewBinding.tvVersion.setText(String.format(getString(R.string.mine_version), AppUtil.getAppVersion()));
        toolBarBinding.tvToolbarTitle.setText("About us");

        viewBinding.ivLogo.setOnClickListener(v -> {
            changeDebug();
        });

        toolBarBinding.ivToolbarBack.setOnClickListener(v -> finish());
        // The icon is applied only when it can be read; otherwise the logo keeps the image the
        // layout gave it.
        Drawable appIcon = AppUtil.getAppIcon(this);
        if (appIcon != null) {
            viewBinding.ivLogo.setImageDrawable(appIcon);
        }
    }


    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .titleBar(toolBarBinding.titleBarView)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.track("about_us_page");
    }

    @Override
    public void initData() {

    }

    /**
     * Sliding window of the uptime of the last five logo taps, oldest first; null until the first
     * tap and again after each toggle, so every toggle needs a full new series of taps.
     */
    private long[] hits = null;

    // Five taps on the logo within two seconds toggle debug mode
    public void changeDebug() {
        if (hits == null) {
            hits = new long[5];
        }
        // Shift each entry one slot toward the front, dropping the oldest, then store the newest
        // tap at the end. Example: taps at 1000, 1400, 1800, 2200 and 2600 ms leave hits[0] =
        // 1000, and 1000 >= 2600 - 2000, so the toggle fires.
        System.arraycopy(hits, 1, hits, 0, hits.length - 1);
        hits[hits.length - 1] = SystemClock.uptimeMillis();
        if (hits[0] >= (SystemClock.uptimeMillis() - 2000)) {
            hits = null;
            if (!UserManager.instance().isDebugModel()) {
                DeviceUniquelyId.getInstance().saveReferrer("Non-Organic");
                UserManager.instance().saveDebugModel(true);
                CommonToast.makeText().show("Debug model enable");
            } else {
                DeviceUniquelyId.getInstance().saveReferrer("Organic");
                UserManager.instance().saveDebugModel(false);
                CommonToast.makeText().show("Debug model cancel");
            }
        }
    }
}
