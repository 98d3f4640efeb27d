/*
 * Holds two lists of rating tags, praise and bad comments, each tag carrying an id, a type and its
 * text.
 */
package com.net.httpworker.entity;

import java.util.List;

/**
 * The tags a user can rate a finished call with.
 */
public class VideoChatEvaluate {

    /**
     * The getters return these lists themselves, not copies, so a caller's change to one shows
     * here.
     */
    private List<Evaluate> praise;
    private List<Evaluate> bad_comments;

    public List<Evaluate> getPraise() {
        return praise;
    }

    public List<Evaluate> getBad_comments() {
        return bad_comments;
    }

    /**
     * One rating tag.
     */
    public static class Evaluate {

        private int id;
        private int type;
        private String content;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
