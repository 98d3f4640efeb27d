package com.net.httpworker.entity;

/**
 * One place of a ranking: an anchor by charm or a user by fortune.
 */
public class RankBean {

    private int id;
    private String nickname;
    private String avatar;
    private long value;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getValue() {
        return value;
    }
}
