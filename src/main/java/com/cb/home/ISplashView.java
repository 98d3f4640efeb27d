/*
 * Where SplashPresenter sends the splash: login, the main screen or the language page, and how
 * saving a language ended.
 */
package com.cb.home;

import androidx.annotation.Nullable;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

public interface ISplashView extends IBaseView {

    void toMain();

    void toRegister();

    void toSetFavLanguage(@Nullable List<FavLanguage.FavLanguageBean> list);

    void favSetLanguageSuccess();

    void favSLanguageFailed();
}
