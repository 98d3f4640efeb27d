package com.cb.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.AdsBean;
import com.net.httpworker.entity.SayHiData;
import com.net.httpworker.entity.SignInConfig;

import java.util.List;

public interface IHomeView extends IBaseView {

    void onAblumTips();

    void onReward60sDialog(int count);

    void onSignIn(SignInConfig signInConfig);

    void onSayHi(@Nullable SayHiData sayHiData, boolean isCurrentPage);

    /** Not called with an empty list. */
    void onFloatAd(@NonNull List<AdsBean> it);

    /** Not called with an empty list. */
    void onAdDialog(@NonNull List<AdsBean> it);

    /** [pageName] "a" the two-column list, "b" the one-card list. */
    void onIntoAOrB(@NonNull String pageName);
}
