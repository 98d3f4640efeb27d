/*
 * Holds an anchor's city and country name and carries them in a Parcel, where it appears as the
 * nested location of AnchorBean.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an anchor is.
 */
public class LocationBean implements Parcelable {

    private String city;
    private String country_name;

    /**
     * Reads city and then country_name, the order writeToParcel writes them; swapping the order on
     * either side swaps the two values.
     */
    protected LocationBean(Parcel in) {
        city = in.readString();
        country_name = in.readString();
    }

    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    public String getCity() {
        return city;
    }

    public String getCountry_name() {
        return country_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(country_name);
    }
}
