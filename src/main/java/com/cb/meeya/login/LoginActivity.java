/*
 * Runs the login screen, which offers visitor, password, Google and Facebook sign-in, shows a
 * terms and privacy notice with tappable links, and asks for location permission. Each social
 * route ends in doThirdLogin, which shows the loading bar and posts the token into the presenter's
 * access-token LiveData. The observer on that LiveData passes the token to realThirdLogin, which
 * calls socialLogin on a pool thread, while password login calls pwdLogin directly. Both kinds of
 * success reach the login LiveData, whose observer stores the user and requests favourite
 * languages, and that reply routes on to the language screen. The loginType field is set by each
 * click and read later by several of these steps.
 */
package com.cb.meeya.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.account.ThirdLoginManager;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.login.LoginPresenter;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.tools.JWTUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.WebConstantKt;
import com.library.common.handler.ZThreadPool;
import com.library.common.handler.ZWeakReferenceHandler;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.LocationHelper;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.UserBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.model.UserModel;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import tech.cb.meeya.login.R;
import tech.cb.meeya.login.databinding.ActivityLoginBinding;

@Route(path = "/login/activity")
public class LoginActivity extends BaseActivity<LoginPresenter, IBaseView> implements Handler.Callback {

    private ActivityLoginBinding viewBinding;

    /**
     * Sign-in route last picked: 1 for Google (also the default), 2 for Facebook, 3 for visitor.
     * onActivityResult, realThirdLogin and the favourite-language route all read it, and password
     * login leaves it as it was.
     */
    private int loginType = 1;
    /**
     * Created on the first tap of the password link and reused afterwards, so its listener is
     * attached only once.
     */
    private PasswordLoginDialog passwordLoginDialog;
    /**
     * Both location permissions are checked and requested together, and LocationHelper is
     * initialised only when every one is held.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private UserModel userModel = new UserModel();
    private ZWeakReferenceHandler handler;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityLoginBinding.bind(rootView);
    }

    @Nullable
    @Override
    public LoginPresenter createPresenter() {
        return initPresenter(LoginPresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler = new ZWeakReferenceHandler(this);

        initPrivacyAndTerms();

        checkLocationPermission();

        DataReportUtil.onPageShow("login_page_show");

        // A user who is already logged in is not offered the visitor button.
        if (UserManager.instance().isLogin()) {
            viewBinding.ivVisitorLogin.setVisibility(View.GONE);
        } else {
            viewBinding.ivVisitorLogin.setVisibility(View.VISIBLE);
        }

        if (BuildConstant.APP_ID == 44 || BuildConstant.APP_ID == 43) {
            viewBinding.ivFbLogin.setVisibility(View.GONE);
            viewBinding.ivGoogleLogin.setVisibility(View.GONE);
        }

        viewBinding.ivVisitorLogin.setOnClickListener(v -> {
            loginType = 3;
            // The visitor token is a JWT built from the device's Android ID, and it goes down the
            // same social-login path as a Google or Facebook token, with loginType 3.
            String accessToken = JWTUtils.JWTGenerate(AppUtil.getAndroidID());
            doThirdLogin(accessToken);
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>(){{
                put("login_type", "visitor_login");
            }});
        });

        viewBinding.tvPasswordLogin.setOnClickListener(v -> {
            if (passwordLoginDialog == null) {
                passwordLoginDialog = new PasswordLoginDialog();
                passwordLoginDialog.setOnLoginClickListener((userId, userPwd) -> doPasswordLogin(userId, userPwd));
            }

            passwordLoginDialog.showDialog(LoginActivity.this, null);
        });

        viewBinding.ivGoogleLogin.setOnClickListener(v -> {
            loginType = 1;
            if (getPresenter() != null) {
                // The Google result is read in onActivityResult under the GOOGLE_SIGN_IN request
                // code.
                getPresenter().googleLogin(this);
            }
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>(){{
                put("login_type", "gp_login");
            }});
        });

        viewBinding.ivFbLogin.setOnClickListener(v -> {
            loginType = 2;
            if (getPresenter() != null) {
                // While loginType is 2, onActivityResult forwards every result to the Facebook
                // handler, and the token then arrives through the Facebook token LiveData observed
                // in createObserver.
                getPresenter().facebookLogin(this);
            }
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>(){{
                put("login_type", "fb_login");
            }});
        });
    }

    private void checkLocationPermission() {
        // If both permissions are already held, location starts now; otherwise the request made
        // with code 1000 is answered in onPermissionsGranted, which starts location at that point.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            LocationHelper.getInstance().init();
        } else {
            EasyPermissions.requestPermissions(this, "", 1000, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what leads to onPermissionsGranted being
        // called for the granted permissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initPrivacyAndTerms() {
        String privacyString = getString(R.string.privacy_policy);
        String termsString = getString(R.string.terms_service);
        String signTip = String.format(getString(R.string.sign_notice), termsString, privacyString);
        SpannableString spannableString = new SpannableString(signTip);

        // Both offsets come from searching the formatted notice, so the link ranges follow
        // wherever the sign_notice text places the two names. Each name must appear in that text,
        // since indexOf returns -1 otherwise and the span range would be invalid.
        int privacyStartIndex = signTip.indexOf(privacyString);
        int termsStartIndex = signTip.indexOf(termsString);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn white and without an underline, in place of the default link
                // colour and underline.
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
            }
        }, privacyStartIndex, privacyStartIndex + privacyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
            }
        }, termsStartIndex, termsStartIndex + termsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.tvPolicy.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight colour stops a tapped link from getting a tinted background.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvPolicy.setHighlightColor(0);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void initData() {
        createObserver();
    }

    private void createObserver() {
        if (getPresenter() != null) {
            getPresenter().getFbAccessTokenLiveData().observe(this, token -> {
                // An empty Facebook token is treated as a cancelled login and only shows a toast,
                // while a non-empty token enters the shared social-login path.
                if (!TextUtils.isEmpty(token)) {
                    ZLog.d("LoginActivity", "facebook access token received");
                    doThirdLogin(token);
                } else {
                    CommonToast.makeText().show(R.string.login_cancel);
                }

            });

            getPresenter().getFbAccessTokenErrorMsg().observe(this, errorMsg -> CommonToast.makeText().show("" + errorMsg));

            getPresenter().getLoginLiveData().observe(this, getObserver());

            // 用户已注销
            getPresenter().getLoginErrorCodeLiveData().observe(this, code -> {
                // Any error code ends the loading state, and only code 7000 also shows the
                // account-cancelled message.
                LoadingBarHelper.hide();

                if ("7000".equals(code)) {
                    CommonToast.makeText().show(getString(R.string.str_account_canceled));
                }
            });

            getPresenter().getLoginErrorMsgLiveData().observe(this, errorMessage -> {
                LoadingBarHelper.hide();

                // A null message falls back to the generic network-error text.
                if (errorMessage == null) {
                    CommonToast.makeText().show(R.string.net_error);
                } else {
                    CommonToast.makeText().show(errorMessage);
                }
            });

            // Observed forever rather than tied to the activity lifecycle, so it still receives
            // values while the activity is stopped. It opens the favourite-language screen with
            // the current loginType and the returned list.
            getPresenter().getFavLanguageLiveData().observeForever(favLanguage -> {
                LoadingBarHelper.hide();
                RouteHelper.INSTANCE.startFavLanActivityByRegister(loginType, favLanguage.getFavLanguage().list);
            });

            // Every value posted by doThirdLogin lands here, so Google, Facebook and visitor
            // tokens all reach socialLogin through this one observer.
            getPresenter().getAccessTokenLiveData().observe(this, accessToken -> realThirdLogin(accessToken));
        }
    }

    private void hidePasswordDialog() {
        if (passwordLoginDialog != null && passwordLoginDialog.isShowing()) {
            passwordLoginDialog.dismissDialog();
        }
    }

    private void doPasswordLogin(String userId, String userPwd) {
        LoadingBarHelper.show(this);
        if (getPresenter() != null) {
            getPresenter().pwdLogin(userId, userPwd);
        }

        Analytics.INSTANCE.track("click_login", new HashMap<String, Object>(){{
            put("login_type", "account_login");
        }});
    }

    /**
     * Must run on the main thread because it uses LiveData.setValue; each caller here is a click,
     * an observer or onActivityResult. The loading bar stays visible until the login, error-code,
     * error-message or favourite-language observer hides it.
     */
    private void doThirdLogin(String accessToken) {
        LoadingBarHelper.show(this);
        getPresenter().getAccessTokenLiveData().setValue(accessToken);
    }

    private void realThirdLogin(String accessToken) {
        // socialLogin runs on the ZThreadPool thread pool rather than the main thread, and
        // loginType is read when the task runs. Its outcome comes back through the presenter's
        // LiveData observers.
        ZThreadPool.getInstance(0).execute(() -> {
            if (getPresenter() != null) {
                getPresenter().socialLogin(this, accessToken, loginType);
            }
        });
    }

    private Observer<UserData> getObserver() {
        // Handles a successful login from either the password path or the social path. It clears
        // the loading bar and the password dialog, stores the user when data is present, and
        // requests favourite languages even when data is null; that reply drives the next screen.
        return data -> {
            LoadingBarHelper.hide();
            hidePasswordDialog();

            if (data != null) {
                saveUserInfos(data);

                // Stores whether this login created a new account as the flag for showing new
                // recommendations.
                UserManager.instance().saveShowNewRecommend(data.isRegister());
            }

            if (getPresenter() != null) {
                getPresenter().getFavLogIn();
            }
        };
    }

    private void saveUserInfos(UserData userData) {
        // The token is saved before the user check, so data that has a token but no user stores
        // the token and nothing else.
        if (userData == null) return;

        UserManager.instance().saveToken(userData.getToken());
        UserBean userBean = userData.getUser();
        if (userBean == null) return;

        // The numeric id becomes a string by concatenation, both for analytics and for saveUid.
        Analytics.INSTANCE.login(userData.getUser().getId() + "");

        UserManager.instance().saveName(userBean.getNickname());
        UserManager.instance().saveAvatar(userBean.getAvatar());
        UserManager.instance().saveUid(userBean.getId() + "");
        UserManager.instance().saveGender(userBean.getGender());
        UserManager.instance().saveLoginType(userBean.getLogin_type());
        UserManager.instance().saveRole(userBean.getRole());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // While a Facebook login is in progress, every result goes to the Facebook handler
        // whatever its request code. Otherwise only the GOOGLE_SIGN_IN request code is read as a
        // Google sign-in result.
        if (loginType == 2) {
            ThirdLoginManager.getInstance().onFbActivityResult(requestCode, resultCode, data);
        } else if (requestCode == ThirdLoginManager.GOOGLE_SIGN_IN) {
            ThirdLoginManager.getInstance().getGoogleResultIdToken(data, new ThirdLoginManager.GoogleResultIdCallback() {
                @Override
                public void getResultIdToken(String idToken) {
                    handleGoogleSignInResult(idToken);
                }

                @Override
                public void getResultError(int statusCode) {
                    // Cancel and network errors each get their own message; any other status shows
                    // the generic login error with ", Code = " and the numeric status appended.
                    if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        CommonToast.makeText().show(R.string.login_cancel);
                    } else if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                        CommonToast.makeText().show(getString(R.string.net_error));
                    } else {
                        String errorTip = getString(R.string.login_error) + ", " + "Code = " + statusCode;
                        CommonToast.makeText().show(errorTip);
                    }
                }
            });
        }
    }

    private void handleGoogleSignInResult(String idToken) {
        // A null id token is dropped without a toast, and the loading bar is not shown.
        if (idToken != null) {
            ZLog.d("LoginActivity", "google id token received");
            doThirdLogin(idToken);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Code 1000 is the code used by the location request in checkLocationPermission.
        if (requestCode == 1000) {
            LocationHelper.getInstance().init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.track("login_page");
    }

    @Override
    public void onDestroy() {
        // Pending messages and callbacks are removed before the activity is torn down, and the
        // reference is then cleared.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false consumes no message, so the handler falls back to its own handleMessage.
        return false;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Reports false for every permission, so any caller asking this activity whether to show a
        // rationale is told not to.
        return false;
    }
}
