/*
 * Edits one profile field per launch, chosen by the "type" extra: 1 nickname, 2 gender, 3
 * introduction. initView shows only the matching section and fills it from UserManager.
 * doSaveEvent builds one string param from that section and sends it with the type through
 * UserRepo.userUpdate. On a success response, the value is saved to UserManager, user info is
 * fetched again for Analytics, and the screen closes. type, gender, nickName and introduction are
 * fields so the async callback can read the values that were sent.
 */
package com.cb.meeya.ugc;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.ugc.R;
import com.cb.meeya.ugc.databinding.ActivityEditProfileBinding;
import com.cb.report.Analytics;
import com.cb.ugc.ProfilePresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.KeyboardUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

@Route(path = "/ugc/editprofile/activity")
public class EditProfileActivity extends BaseActivity<ProfilePresenter, IBaseView> {
    private ActivityEditProfileBinding viewBinding;
    private CommonToolBarMeeyaBinding toolBarMeeyaBinding;
    /**
     * Defaults to 1 (nickname) when the extra is missing.
     */
    private int type;
    private String nickName = "";
    /**
     * Gender codes as the click handlers use them: 3 for boy and 2 for girl.
     */
    private int gender = 3;
    private String introduction;
    /**
     * The value sent to userUpdate: the nickname, the gender code as a string, or the
     * introduction.
     */
    private String param;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityEditProfileBinding.bind(rootView);
        toolBarMeeyaBinding = CommonToolBarMeeyaBinding.bind(rootView);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .titleBar(toolBarMeeyaBinding.titleBarView)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    @Nullable
    @Override
    public ProfilePresenter createPresenter() {
        return initPresenter(ProfilePresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        toolBarMeeyaBinding.ivToolbarBack.setOnClickListener(v -> finish());
        if (type == 1) {
            viewBinding.llNick.setVisibility(View.VISIBLE);
            toolBarMeeyaBinding.tvToolbarTitle.setText(R.string.nick_name);
            String user_name = UserManager.instance().getName();
            // Focus goes to the field and the caret to the end of any existing name.
            viewBinding.etNick.requestFocus();
            if (!TextUtils.isEmpty(user_name)) {
                viewBinding.etNick.setText(user_name);
                viewBinding.etNick.setSelection(viewBinding.etNick.getText().length());
            }
            // The keyboard is shown 200 ms later, not straight away.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    KeyboardUtil.show(EditProfileActivity.this, viewBinding.etNick);
                }
            }, 200);
        } else if (type == 2) {
            viewBinding.llGender.setVisibility(View.VISIBLE);
            toolBarMeeyaBinding.tvToolbarTitle.setText(R.string.gender);
            // Only a stored value of 3 selects boy. Any other value selects girl and sets gender
            // to 2; for example, a stored 1 shows girl and would save 2.
            if (UserManager.instance().getGender() == 3) {
                viewBinding.rbBoy.setChecked(true);
            } else {
                viewBinding.rbGirl.setChecked(true);
                gender = 2;
            }
        }else if (type == 3) {
            viewBinding.llIntroduction.setVisibility(View.VISIBLE);
            toolBarMeeyaBinding.tvToolbarTitle.setText(R.string.introduction);
            String intro = UserManager.instance().getIntroduction();
            viewBinding.etIntroduction.requestFocus();
            if (!TextUtils.isEmpty(intro)){
                viewBinding.etIntroduction.setText(intro);
                viewBinding.etIntroduction.setSelection(viewBinding.etIntroduction.getText().length());
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    KeyboardUtil.show(EditProfileActivity.this, viewBinding.etIntroduction);
                }
            }, 200);

        }

        // These listeners are set for every type, even on sections that stay hidden.
        viewBinding.llBoy.setOnClickListener(view -> clickBoy());
        viewBinding.llGirl.setOnClickListener(view -> clickGirl());
        viewBinding.btnSave.setOnClickListener(view -> doSaveEvent());
        viewBinding.ivClear.setOnClickListener(view -> clearText());
        viewBinding.etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showWordCount();
            }
        });
        // Sets the counter once for the prefilled introduction; the watcher above updates it after
        // each edit.
        showWordCount();
    }

    private void showWordCount() {
        // length() counts every character, spaces included.
        viewBinding.tvWordCount.setText(getString(R.string.word_count, viewBinding.etIntroduction.length()));
    }

    /**
     * Clears only the nickname field.
     */
    public void clearText() {
        viewBinding.etNick.setText("");
    }

    public void clickBoy() {
        viewBinding.rbBoy.setChecked(true);
        viewBinding.rbGirl.setChecked(false);
        gender = 3;
    }

    public void clickGirl() {
        viewBinding.rbBoy.setChecked(false);
        viewBinding.rbGirl.setChecked(true);
        gender = 2;
    }

    public void doSaveEvent() {
        if (type == 1) {
            // The text is trimmed first, so an all-space nickname counts as empty and the save is
            // dropped without a message.
            nickName = viewBinding.etNick.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) return;
            param = nickName;
        }
        if (type == 2) {//gender
            // Gender always has a value, so this branch never returns early.
            param = String.valueOf(gender);
        }
        if(type == 3){//intro
            introduction = viewBinding.etIntroduction.getText().toString().trim();
            if (TextUtils.isEmpty(introduction)) return;
            param = introduction;
        }

        UserRepo.INSTANCE.userUpdate(this, type, param, new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that is not a success shows nothing and keeps the screen open.
                if (response.isSuccess()) {
                    CommonToast.makeText().show(R.string.success);
                    if (type == 1) {//nick
                        // Saves the trimmed value that was sent, not the raw text.
                        UserManager.instance().saveName(nickName);
                    } else if (type == 2) {//gender
                        UserManager.instance().saveGender(gender);
                    }else if (type == 3){//intro
                        UserManager.instance().saveIntroduction(introduction);
                    }

                    // Started before finish, so its callback may arrive after the screen has
                    // closed.
                    refreshUserInfoData();
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    @Override
    public void finish() {
        // Runs on every close, both the back arrow and a successful save, so the keyboard never
        // outlives the screen.
        KeyboardUtil.hideForce(this);
        super.finish();
    }

    private void refreshUserInfoData() {
        UserRepo.INSTANCE.userInfo(this, new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> response) {
                UserData data = response.getData();
                // No data means Analytics keeps its current user.
                if (null == data) return;
                Analytics.INSTANCE.setUser(data);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    /**
     * Empty; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

}
