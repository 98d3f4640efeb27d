package com.net.httpworker.entity;

/**
 * A comment a user left on an anchor after a call.
 */
public class Mark {

    private String avatar;
    private String nickname;
    private String content;
    private String created_time;
    private int cost;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getCost() {
        return cost;
    }
}
