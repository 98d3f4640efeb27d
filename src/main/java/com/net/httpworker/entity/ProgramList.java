package com.net.httpworker.entity;

import java.io.Serializable;

/**
 * A program (a paid call offer) of an anchor.
 */
public class ProgramList implements Serializable {

    private int programId;
    private String programName;
    private int programPrice;
    /** 1 official, else the anchor's own. */
    private int type;
    /** Seconds until the program unlocks; 0 when it is open. */
    private int second;

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public int getProgramPrice() {
        return programPrice;
    }

    public int getType() {
        return type;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
