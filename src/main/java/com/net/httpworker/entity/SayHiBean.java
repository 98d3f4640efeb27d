/*
 * Holds an anchor's id, avatar and greeting text and carries them in a Parcel, either alone or as
 * an element of SayHiData's list. The Parcel constructor reads id, avatar and hi_text in the same
 * order writeToParcel writes them.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor a new user can greet, with the greeting sent to them.
 */
public class SayHiBean implements Parcelable {

    private int id;
    private String avatar;
    private String hi_text;

    protected SayHiBean(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        hi_text = in.readString();
    }

    /**
     * SayHiData passes this creator to createTypedArrayList to rebuild its elements.
     */
    public static final Creator<SayHiBean> CREATOR = new Creator<SayHiBean>() {
        @Override
        public SayHiBean createFromParcel(Parcel in) {
            return new SayHiBean(in);
        }

        @Override
        public SayHiBean[] newArray(int size) {
            return new SayHiBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHi_text() {
        return hi_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(avatar);
        dest.writeString(hi_text);
    }
}
