/*
 * Lets the user choose the app's display language from the fixed list built by
 * LanguageBean.createList and applies it. The adapter's click callback records the chosen language
 * and country. initView preselects the first entry that matches the current app language and whose
 * country is not CN. Save builds a Locale from the recorded pair and, only when
 * MultiLanguages.setAppLanguage returns true, reports the choice and starts the main screen.
 */
package com.cb.meeya.favlan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.favlan.databinding.ActivityLanguageBinding;
import com.cb.router.RouteHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.language.MultiLanguages;
import com.net.httpworker.entity.LanguageBean;

import java.util.List;
import java.util.Locale;

@Route(path = "/langu/set/activity")
public class LanguageActivity extends BaseActivity {

  private ActivityLanguageBinding viewBinding;
  private CommonToolBarMeeyaBinding toolBarBinding;
  /**
   * en/US is saved if no entry matches the current language and the user taps nothing.
   */
  private String language = "en";
  private String country = "US";

  @Override
  public int getLayoutResId() {
    return R.layout.activity_language;
  }

  @Override
  public void initViewBinding(View view) {
    viewBinding = ActivityLanguageBinding.bind(view);
    toolBarBinding = CommonToolBarMeeyaBinding.bind(view);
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
    toolBarBinding.tvToolbarTitle.setText(R.string.app_language);
    toolBarBinding.ivToolbarBack.setOnClickListener(v -> {
      finish();
    });
    List<LanguageBean> datas = LanguageBean.createList();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    viewBinding.recyclerView.setLayoutManager(layoutManager);
    LanguageAdapter adapter = new LanguageAdapter(this);
    adapter.setOnItemClickListener((position, item) -> {
      language = item.getLanguage();
      country = item.getCountry();
    });
    // Compares only the language part of the current app locale. For example, with current
    // language "zh", an entry ("zh", "CN") is skipped and a later "zh" entry with another country
    // is chosen.
    String languageCache = MultiLanguages.getAppLanguage().getLanguage();
    for (int i = 0; i < datas.size(); i++) {
      LanguageBean data = datas.get(i);
      if (data.getLanguage().equals(languageCache) && !data.getCountry().equalsIgnoreCase("CN")) {
        // checkedPosition is set before addAll, so the first bind already shows the mark.
        adapter.checkedPosition = i;
        language = data.getLanguage();
        country = data.getCountry();
        break;
      }
    }
    adapter.addAll(datas);
    viewBinding.recyclerView.setAdapter(adapter);
    viewBinding.btnSave.setOnClickListener(v -> onClickSave());
  }

  public void onClickSave() {
    Locale locale = new Locale(language, country);
    // When setAppLanguage returns false, nothing is reported and the page stays open.
    if (MultiLanguages.setAppLanguage(this, locale)) {
      DataReportUtil.onLanguageClick(language);
      RouteHelper.INSTANCE.startMainActivity();
    }
  }

  @Override
  public void initData() {
  }
}
