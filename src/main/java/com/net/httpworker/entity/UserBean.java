package com.net.httpworker.entity;

/**
 * The signed-in user's profile.
 */
public class UserBean {

    private int id;
    private String nickname;
    private String avatar;
    /** The avatar waiting for review, shown instead of the avatar while there is one. */
    private String avatar_verify;
    private int gender;
    private int login_type;
    /** 4 pays directly. */
    private int role;
    /** 1 permanent VIP, 2 VIP until vip_expire_at, 3 VIP expired, else none. */
    private int vip_state;
    private String vip_expire_at;
    private String introduction;
    /** yyyy-MM-dd, null when not set. */
    private String birthday;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_verify() {
        return avatar_verify;
    }

    public int getGender() {
        return gender;
    }

    public int getLogin_type() {
        return login_type;
    }

    public int getRole() {
        return role;
    }

    public int getVip_state() {
        return vip_state;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBirthday() {
        return birthday;
    }
}
