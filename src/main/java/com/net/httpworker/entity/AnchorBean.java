/*
 * Holds one anchor's profile fields and carries them between Android components as a Parcel. The
 * Parcel constructor and writeToParcel move all seventeen fields in the same order, so a field
 * added on one side must be added at the same place on the other. After a bean is built, only
 * online, like_state and like_num can change, through their setters. Equality and hashing use the
 * id alone, so a bean still matches its anchor after those fields change.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor (host) as the lists and profiles show one. Two beans are the same anchor when their
 * ids match.
 */
public class AnchorBean implements Parcelable {

    private int id;
    private String nickname;
    private String avatar;
    private String country_icon;
    private LocationBean location;
    private String birthday;
    private String height;
    private String weight;
    private String introduction;
    private String cover_video;
    private int levels;
    /** 1 offline, 2 busy, 3 online. */
    private int online;
    /** 1 when a call with this anchor is free. */
    private int is_free;
    private int sub_item;
    private int price;
    private boolean like_state;
    private int like_num;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A read out of step shifts
     * every later value onto the wrong field, e.g. reading height before birthday would swap the
     * two strings.
     */
    protected AnchorBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        country_icon = in.readString();
        // The nested location is read with LocationBean's own class loader so its CREATOR can be
        // found; a location written as null reads back as null.
        location = in.readParcelable(LocationBean.class.getClassLoader());
        birthday = in.readString();
        height = in.readString();
        weight = in.readString();
        introduction = in.readString();
        cover_video = in.readString();
        levels = in.readInt();
        online = in.readInt();
        is_free = in.readInt();
        sub_item = in.readInt();
        price = in.readInt();
        // The boolean travels as one byte, 1 for true, and any nonzero byte reads back as true.
        like_state = in.readByte() != 0;
        like_num = in.readInt();
    }

    /**
     * The platform uses this creator to rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
        @Override
        public AnchorBean createFromParcel(Parcel in) {
            return new AnchorBean(in);
        }

        @Override
        public AnchorBean[] newArray(int size) {
            return new AnchorBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover_video() {
        return cover_video;
    }

    public int getLevels() {
        return levels;
    }

    public int getOnline() {
        return online;
    }

    /**
     * Stores any int with no range check, so a value outside 1 to 3 is kept as given.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getSub_item() {
        return sub_item;
    }

    public int getPrice() {
        return price;
    }

    public boolean isLike_state() {
        return like_state;
    }

    /**
     * like_state and like_num are set separately; nothing here keeps the count in step with the
     * state.
     */
    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the id alone. Two beans of the same anchor with different online or like values
        // count as equal, e.g. in List.contains or indexOf.
        return o instanceof AnchorBean && ((AnchorBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which agrees with equals: equal ids give equal hashes.
        return id;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(country_icon);
        // writeParcelable writes the location's class name first and then calls its own
        // writeToParcel with the same flags.
        dest.writeParcelable(location, flags);
        dest.writeString(birthday);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(introduction);
        dest.writeString(cover_video);
        dest.writeInt(levels);
        dest.writeInt(online);
        dest.writeInt(is_free);
        dest.writeInt(sub_item);
        dest.writeInt(price);
        dest.writeByte((byte) (like_state ? 1 : 0));
        dest.writeInt(like_num);
    }
}
