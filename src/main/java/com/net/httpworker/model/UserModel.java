package com.net.httpworker.model;

import androidx.annotation.Nullable;

import com.event.bus.ZEvent;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.Block;
import com.net.httpworker.repository.UserRepo;

import com.net.httpworker.repository.ProfileRepo;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's actions on other users through the server, answering through callbacks.
 */
public class UserModel {

    public interface BlockCallback {
        /** Null when the server could not tell. */
        void onResult(@Nullable Block isBlock);
    }

    public void userIsBlock(String userId, BlockCallback callback) {
        UserRepo.INSTANCE.isBlock(null, userId, new BaseObserver<Block>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<Block> response) {
                callback.onResult(response != null && response.isSuccess() ? response.getData() : null);
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                callback.onResult(null);
            }
        });
    }

    /**
     * Blocks the user, or unblocks one already blocked; a change is told to the app as ZEvent 9015
     * and answered with the new state.
     */
    public void blockUser(String userId, BlockCallback callback) {
        userIsBlock(userId, current -> {
            if (current == null) {
                callback.onResult(null);
                return;
            }
            Block changed = new Block(userId, !current.block);
            UserRepo.INSTANCE.block(userId, changed.block, new BaseObserver<Object>() {
                @Override
                public void onSuccess(@Nullable BaseResponse<Object> response) {
                    if (response != null && response.isSuccess()) {
                        EventBus.getDefault().post(new ZEvent(9015, changed));
                        callback.onResult(changed);
                    } else {
                        callback.onResult(null);
                    }
                }

                @Override
                public void onFailure(@Nullable Throwable e) {
                    callback.onResult(null);
                }
            });
        });
    }

    /** Likes the anchor, or takes the like back; the source is the page it is done from. */
    public void likeAnchor(String anchorId, String source, BaseObserver<Object> observer) {
        ProfileRepo.INSTANCE.likeAnchor(Integer.parseInt(anchorId), source, observer);
    }

    /** Whether the server's ad config shows an ad at the place the key names. */
    public void getAdShow(String key, BaseObserver<AdsViewData> observer) {
        UserRepo.INSTANCE.getAdShow(key, observer);
    }
}
