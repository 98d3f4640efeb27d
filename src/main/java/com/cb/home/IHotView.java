package com.cb.home;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.CountryBean;
import com.net.httpworker.entity.HomeLabel;

import java.util.List;

/**
 * The anchor lists, as HotPresenter tells them what it loaded.
 */
public interface IHotView extends IBaseView {

    void onLabelList(List<HomeLabel> labels);

    /** [languages] every country; [newLanguages] the countries that have anchors, the most first. */
    void onLanguageList(List<CountryBean> languages, List<CountryBean> newLanguages);

    /** [time] how long until the box opens, when it is not open. */
    void onDayBoxConfig(boolean openBox, String time);

    /** [isManual] the user asked for the page; [isRecommond] the country has no anchors, these are recommended. */
    void onAnchorList(boolean isManual, List<AnchorBean> list, boolean isRecommond);

    void onLikeResult(String userId, boolean like, int likeNum);

    void onAnchorNetError();

    void onMyRole(int role);
}
