package com.net.httpworker.entity;

/**
 * A country the anchor lists can be filtered by.
 */
public class CountryBean {

    private String code;
    private String name;
    private String icon;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
