package com.net.httpworker.entity;

/**
 * A gift that can be sent to an anchor.
 */
public class GiftsBean {

    private int id;
    private String title;
    private String icon;
    private int price;
    /** How the gift is sent: 2 for a super gift request, 3 for a normal gift request. */
    private int sendType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
