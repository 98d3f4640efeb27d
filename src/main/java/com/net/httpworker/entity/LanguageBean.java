/*
 * Holds a language code, a country code and a display name, all fixed at construction, and builds
 * the list of languages the app offers.
 */
package com.net.httpworker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A language the app's own texts can be shown in.
 */
public class LanguageBean {

    private final String language;
    private final String country;
    private final String name;

    public LanguageBean(String language, String country, String name) {
        this.language = language;
        this.country = country;
        this.name = name;
    }

    /**
     * Builds a new list on each call, in the order English, Spanish, French, so one caller can
     * change its list without touching another's.
     */
    public static List<LanguageBean> createList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("en", "US", "English"));
        list.add(new LanguageBean("es", "ES", "Español"));
        list.add(new LanguageBean("fr", "FR", "Français"));
        return list;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }
}
