package com.net.httpworker.entity;

/**
 * The user's account id and password, for signing in again.
 */
public class PwdData {

    private int id;
    private String pwd;

    public int getId() {
        return id;
    }

    public String getPwd() {
        return pwd;
    }
}
