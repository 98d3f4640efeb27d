/*
 * Holds one video's id, the id of the anchor it belongs to, and its address.
 */
package com.net.httpworker.entity;

/**
 * A video of an anchor.
 */
public class BlurMsgVideoEntity {

    private int id;
    private int anchorId;
    private String url;

    public int getId() {
        return id;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getUrl() {
        return url;
    }
}
