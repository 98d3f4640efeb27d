package com.net.httpworker.model;

import com.library.common.http.BaseObserver;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.repository.ProfileRepo;
import com.net.httpworker.repository.UserRepo;

/**
 * The user's actions on other users through the server, answering through callbacks.
 */
public class UserModel {

    /** Likes the anchor, or takes the like back; the source is the page it is done from. */
    public void likeAnchor(String anchorId, String source, BaseObserver<Object> observer) {
        ProfileRepo.INSTANCE.likeAnchor(Integer.parseInt(anchorId), source, observer);
    }

    /** Whether the server's ad config shows an ad at the place the key names. */
    public void getAdShow(String key, BaseObserver<AdsViewData> observer) {
        UserRepo.INSTANCE.getAdShow(key, observer);
    }
}
