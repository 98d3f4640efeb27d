package com.net.httpworker.entity;

import java.util.List;

/**
 * The countries the anchor lists can be filtered by: all of them, and those that have anchors
 * now, the most first.
 */
public class CountryData {

    private List<CountryBean> languages;
    private List<CountryBean> newLanguages;

    public List<CountryBean> getLanguages() {
        return languages;
    }

    public List<CountryBean> getNewLanguages() {
        return newLanguages;
    }
}
