/*
 * Builds the settings screen: rows that open web pages, other screens or dialogs, a logout action,
 * and a pinned-message preference shown by both a switch and a selectable image. Both controls
 * write the preference to StatusManager and then call setSwitchStateUI, which reads it back and
 * redraws the label, switch and image, so the stored value drives all three. Some rows are shown
 * or hidden from the user's login type and role, and the favourite language label is refreshed on
 * every resume.
 */
package com.cb.meeya.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.ui.dialog.AccountCancelDialog;
import com.cb.meeya.ui.dialog.RateAppDialog;
import com.cb.mine.ui.R;
import com.cb.mine.ui.databinding.ActivitySettingBinding;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.WebConstantKt;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.StatusManager;
import com.library.common.user.UserManager;

import java.util.Locale;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding viewBinding;

    private CommonToolBarMeeyaBinding toolBarBinding;

    /**
     * Created on first use and reused on later taps, unlike the account cancel dialog, which is
     * built anew each time.
     */
    private RateAppDialog rateAppDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViewBinding(View view) {
        this.viewBinding = ActivitySettingBinding.bind(view);
        this.toolBarBinding = CommonToolBarMeeyaBinding.bind(view);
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
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarBinding.tvToolbarTitle.setText(R.string.settings);

        setSwitchStateUI();
    }

    @Override
    public void initData() {
        viewBinding.rlPrivacyPolicy.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy(), true));
        viewBinding.rlTermsService.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement(), true));
        viewBinding.rlOptions.setOnClickListener(v -> RouteHelper.INSTANCE.startWebActivity(WebConstantKt.feedBackUrl(), true));
        viewBinding.rlLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startActivity("/langu/set/activity"));
        viewBinding.rlRateApp.setOnClickListener(v -> showRateAppDialog());
        toolBarBinding.ivToolbarBack.setOnClickListener(v -> finish());
        viewBinding.logout.setOnClickListener(v -> AccountServiceProvider.INSTANCE.logout(this));

        viewBinding.rlAccountCancel.setOnClickListener(v -> showAccountCancelDialog());
        viewBinding.rlBlacklist.setOnClickListener(v -> RouteHelper.INSTANCE.startActivity("/black/list/activity"));

        viewBinding.rlFavLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startFavLanActivity(2, null));

        viewBinding.topSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // React only to user taps, not to programmatic setChecked calls
            if (buttonView.isPressed()) {
                StatusManager.Companion.get().saveOpenMessageTop(isChecked);
                setSwitchStateUI();
            }
        });

        viewBinding.ivTopSwitch.setOnClickListener(v -> {
            // The image's selected state is the toggle value: flip it, persist the new value, then
            // resync the other controls from storage.
            v.setSelected(!v.isSelected());
            StatusManager.Companion.get().saveOpenMessageTop(v.isSelected());
            setSwitchStateUI();
        });

        // The account cancel row appears only for login type 5, and role 4 hides the rate row and
        // logout; the values are read from UserManager once, when initData runs.
        if (UserManager.instance().getLoginType() == 5) {
            viewBinding.rlAccountCancel.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlAccountCancel.setVisibility(View.GONE);
        }

        viewBinding.rlRateApp.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);
        viewBinding.logout.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than once, so a favourite language changed on another screen
        // shows on return. The stored code becomes a Locale named in its own language, e.g. "fr"
        // displays as "français".
        String lan = DeviceUniquelyId.getInstance().readFavoriteLanguage();
        Locale locale = new Locale(lan);
        viewBinding.favLanguageTv.setText(locale.getDisplayLanguage(locale));

        Analytics.INSTANCE.track("setting_page");
    }

    private void showRateAppDialog() {
        if (rateAppDialog == null) {
            rateAppDialog = new RateAppDialog();
        }
        rateAppDialog.showDialog(this, null);
    }

    private void showAccountCancelDialog() {
        new AccountCancelDialog().showDialog(this, null);
    }

    private void setSwitchStateUI() {
        boolean isStateOpen = StatusManager.Companion.get().isOpenMessageTop();
        int textId = isStateOpen ? R.string.open : R.string.close;
        viewBinding.switchStatusTv.setText(textId);
        // When this changes the switch, the change is not a press, so the switch's listener skips
        // it and the value is not saved a second time.
        viewBinding.topSwitch.setChecked(isStateOpen);
        viewBinding.ivTopSwitch.setSelected(isStateOpen);
    }

}
