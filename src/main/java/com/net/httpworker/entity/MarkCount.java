package com.net.httpworker.entity;

/**
 * A comment tag on an anchor and how many users gave it.
 */
public class MarkCount {

    private String content;
    private int mask_total;

    public String getContent() {
        return content;
    }

    public int getMask_total() {
        return mask_total;
    }
}
