package com.net.httpworker.entity;

import java.util.List;

/**
 * A page of the videos the user watched.
 */
public class PlayHistoryEntity {

    private List<BlurMsgVideoEntity> list;

    public List<BlurMsgVideoEntity> getList() {
        return list;
    }
}
