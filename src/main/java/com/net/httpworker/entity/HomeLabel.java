package com.net.httpworker.entity;

/**
 * A label the home list can be sorted under.
 */
public class HomeLabel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
