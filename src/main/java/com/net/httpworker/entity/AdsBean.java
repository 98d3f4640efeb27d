/*
 * Holds one ad's wide_pic string and makes it Parcelable, so it can travel in Intents and Bundles.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement picture.
 */
public class AdsBean implements Parcelable {

    private String wide_pic;

    protected AdsBean(Parcel in) {
        wide_pic = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild the object from a Parcel.
     */
    public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel in) {
            return new AdsBean(in);
        }

        @Override
        public AdsBean[] newArray(int size) {
            return new AdsBean[size];
        }
    };

    public String getWide_pic() {
        return wide_pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor.
        dest.writeString(wide_pic);
    }
}
