/*
 * Holds the newest version's name and its release notes as text, and carries both in a Parcel.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version and what it brings.
 */
public class UPInfo implements Parcelable {

    private String version;
    private String tips;

    /**
     * Reads version and then tips, the order writeToParcel writes them. Both stay strings, and
     * nothing here parses or compares the version.
     */
    protected UPInfo(Parcel in) {
        version = in.readString();
        tips = in.readString();
    }

    public static final Creator<UPInfo> CREATOR = new Creator<UPInfo>() {
        @Override
        public UPInfo createFromParcel(Parcel in) {
            return new UPInfo(in);
        }

        @Override
        public UPInfo[] newArray(int size) {
            return new UPInfo[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(tips);
    }
}
