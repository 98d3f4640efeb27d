package com.net.httpworker.entity;

/**
 * Whether a user is on the current user's block list.
 */
public class Block {

    public String uid;
    public boolean block;

    public Block(String uid, boolean block) {
        this.uid = uid;
        this.block = block;
    }
}
