package com.net.httpworker.entity;

import java.util.List;

/**
 * A page of a like list, with the list's total count.
 */
public class LikeVisitorData {

    private List<AnchorBean> likelist;
    private int total;

    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public int getTotal() {
        return total;
    }
}
