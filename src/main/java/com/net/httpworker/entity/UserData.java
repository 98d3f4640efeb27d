package com.net.httpworker.entity;

/**
 * The signed-in user: the session token, the profile and the account state.
 */
public class UserData {

    private String token;
    /** True when this sign-in created the account. */
    private boolean register;
    private UserBean user;
    private int diamonds;
    private int card_num;
    private boolean is_card_flag;
    private boolean is_vip_flag;
    private UserLevel user_levels_info;

    public String getToken() {
        return token;
    }

    public boolean isRegister() {
        return register;
    }

    public UserBean getUser() {
        return user;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getCard_num() {
        return card_num;
    }

    public boolean isIs_card_flag() {
        return is_card_flag;
    }

    public boolean getIs_vip_flag() {
        return is_vip_flag;
    }

    public UserLevel getUser_levels_info() {
        return user_levels_info;
    }
}
