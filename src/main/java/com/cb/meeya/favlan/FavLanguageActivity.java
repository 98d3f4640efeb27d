/*
 * Lets the user pick a preferred language from a list and saves it through FavLanguagePresenter.
 * The intent supplies type, loginType and, optionally, a ready-made list; without that list the
 * presenter fetches one. The presenter's list LiveData fills the adapter and sets whether save is
 * enabled. Its result LiveData decides what happens after saving: types 0 and 1 open the main
 * screen, and any other type posts an event and closes. Only type 2 shows the back arrow and
 * honours the back key.
 */
package com.cb.meeya.favlan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.favlan.FavLanguagePresenter;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.favlan.databinding.ActivityFavLanguageBinding;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.structure.IBaseView;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.FavLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/langu/fav/activity")
public class FavLanguageActivity extends BaseActivity<FavLanguagePresenter, IBaseView> {

  private ActivityFavLanguageBinding viewBinding;
  private CommonToolBarMeeyaBinding toolBarBinding;
  private FavLanguageAdapter adapter;
  private int type;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_fav_language;
  }

  @Override
  public void initViewBinding(View view) {
    viewBinding = ActivityFavLanguageBinding.bind(view);
    toolBarBinding = CommonToolBarMeeyaBinding.bind(view);
  }

  @Override
  public void setImmersionStatusBar() {
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .titleBar(toolBarBinding.titleBarView)
        .init();
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    Analytics.INSTANCE.track("language_select_page");

    toolBarBinding.tvToolbarTitle.setText(R.string.str_choose_language);
    toolBarBinding.ivToolbarBack.setOnClickListener(v -> {
      onBackPressed();
    });
    // type defaults to 1 when absent, which means the main-screen path after saving and no way
    // back.
    type = getIntent().getIntExtra("type", 1);
    int loginType = getIntent().getIntExtra("loginType", -1);
    getPresenter().setLoginType(loginType);
    getPresenter().setType(type);
    // A list passed in the intent takes precedence over a network fetch.
    ArrayList<FavLanguage.FavLanguageBean> data = getIntent().getParcelableArrayListExtra("data");
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    viewBinding.recyclerView.setNestedScrollingEnabled(false);
    viewBinding.recyclerView.setLayoutManager(layoutManager);
    adapter = new FavLanguageAdapter(this);
    // Any row click means a language is now checked, so save becomes usable.
    adapter.setOnItemClickListener((position, item) -> {
      viewBinding.btnSave.setEnabled(true);
      viewBinding.btnSave.setAlpha(1f);
    });
    viewBinding.recyclerView.setAdapter(adapter);
    viewBinding.btnSave.setOnClickListener(v -> onClickSave());
    // The back arrow is shown only for type 2, matching onBackPressed.
    toolBarBinding.ivToolbarBack.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    if (data != null) {
      getPresenter().handlerLanguageList(data);
    } else {
      getPresenter().getFavLanguage();
    }
  }

  @Override
  public void initData() {
    // On success, types 0 and 1 go to the main screen; every other type posts event 9014 and
    // closes. On failure, a toast is shown and the page stays.
    getPresenter().getResult().observe(this, it -> {
      if (it) {
        if (type == 0 || type == 1) {
          goMainActivity();
        } else {
          EventBus.getDefault().post(new ZEvent(9014));
          finish();
        }
      } else {
        CommonToast.makeText().show("failure");
      }
    });
    // Save is enabled at full alpha only when the list arrives with a checked item; an empty code
    // or a null list dims it to 0.3 and disables it.
    getPresenter().getList().observe(this, it -> {
      if (it != null) {
        adapter.addAll(it);
        if (TextUtils.isEmpty(adapter.getSelectCode())) {
          viewBinding.btnSave.setEnabled(false);
          viewBinding.btnSave.setAlpha(0.3f);
        } else {
          viewBinding.btnSave.setEnabled(true);
          viewBinding.btnSave.setAlpha(1f);
        }
      } else {
        viewBinding.btnSave.setEnabled(false);
        viewBinding.btnSave.setAlpha(0.3f);
      }
    });
  }

  @Nullable @Override public FavLanguagePresenter createPresenter() {
    return initPresenter(FavLanguagePresenter.class);
  }

  /**
   * For any type other than 2 the back key is ignored, so the user can only leave by saving.
   */
  @Override public void onBackPressed() {
    if (type == 2) {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Analytics.INSTANCE.track("left_language_select_page", new HashMap<String, Object>() {{
      put("stay_duration", getStayDuration());
    }});
  }

  /**
   * getSelectCode returns "" when nothing is checked; the save button is disabled in that state.
   */
  public void onClickSave() {
    String selectCode = adapter.getSelectCode();
    getPresenter().setFavLanguage(selectCode);
    track();
  }

  private void goMainActivity() {
    RouteHelper.INSTANCE.startMainActivity();
  }

  /**
   * getSelectItem returns null when nothing is checked; the catch absorbs the resulting exception,
   * so tracking never breaks saving.
   */
  private void track() {
    try {
      FavLanguage.FavLanguageBean fav = adapter.getSelectItem();
      Map<String, Object> params = new HashMap<>();
      params.put("language", fav.getEn_name());
      Analytics.INSTANCE.track("language_select", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
