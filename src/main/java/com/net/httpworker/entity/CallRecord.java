/*
 * Holds one call-log entry: the other party's avatar and name, the call length, when the call was
 * made and its diamonds.
 */
package com.net.httpworker.entity;

/**
 * One past call of the user.
 */
public class CallRecord {

    private String src_avatar;
    private String src_name;
    /** The call's length in seconds. */
    private int deduction;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String created_at;
    private int diamonds;

    public String getSrc_avatar() {
        return src_avatar;
    }

    public String getSrc_name() {
        return src_name;
    }

    public int getDeduction() {
        return deduction;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDiamonds() {
        return diamonds;
    }
}
