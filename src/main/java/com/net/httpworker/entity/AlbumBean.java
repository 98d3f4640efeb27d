/*
 * Album item holding an owner id, a resource string and an int state, with setters for building
 * one in code and Parcelable support for passing it between screens. writeToParcel writes user_id,
 * resource and state, and the Parcel constructor reads them back in that same order; a new field
 * has to go at the same place in both.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video of a user's album.
 */
public class AlbumBean implements Parcelable {

    private int user_id;
    private String resource;
    private int state;

    /**
     * Empty item, to be filled through the setters.
     */
    public AlbumBean() {
    }

    protected AlbumBean(Parcel in) {
        user_id = in.readInt();
        resource = in.readString();
        state = in.readInt();
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(resource);
        dest.writeInt(state);
    }
}
