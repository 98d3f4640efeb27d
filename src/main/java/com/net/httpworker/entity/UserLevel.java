/*
 * Holds the user's level as a number and two experience figures as strings, exposed through
 * getters only.
 */
package com.net.httpworker.entity;

/**
 * The user's level and experience.
 */
public class UserLevel {

    private int user_levels;
    private String empirical_value;
    private String empirical_cur;

    public int getUser_levels() {
        return user_levels;
    }

    public String getEmpirical_value() {
        return empirical_value;
    }

    public String getEmpirical_cur() {
        return empirical_cur;
    }
}
