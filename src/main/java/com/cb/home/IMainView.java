/*
 * The main screen as MainPresenter drives it: what the config allows, the unread count, refused
 * sessions, a push's anchor suggestions, and the terms and language prompts.
 */
package com.cb.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

public interface IMainView extends IBaseView {

    void hasShowDiscoverPage(boolean show);

    void updateImUnReadNum(int num);

    void showRateScoreDialog();

    void onDeviceDisconnect();

    /**
     * Called on config error code "401"; "402" goes to onDeviceDisconnect.
     */
    void onAccountTokenError();

    void onShowOtherGirlDialog(@NonNull String targetAccId, @Nullable List<AnchorBean> list, @NonNull String realName);

    void showServicePrivacyDialog();

    void showFavLanguagePage(@Nullable List<FavLanguage.FavLanguageBean> langList);
}
