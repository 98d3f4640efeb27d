/*
 * Holds the list of anchors a new user can greet and carries it in a Parcel as one typed list,
 * with each element handled by SayHiBean.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The anchors offered to a new user to greet.
 */
public class SayHiData implements Parcelable {

    private List<SayHiBean> list;

    protected SayHiData(Parcel in) {
        // Reads the element count and then each SayHiBean through its CREATOR; a list written as
        // null comes back as null.
        list = in.createTypedArrayList(SayHiBean.CREATOR);
    }

    public static final Creator<SayHiData> CREATOR = new Creator<SayHiData>() {
        @Override
        public SayHiData createFromParcel(Parcel in) {
            return new SayHiData(in);
        }

        @Override
        public SayHiData[] newArray(int size) {
            return new SayHiData[size];
        }
    };

    public List<SayHiBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then each element's own writeToParcel, in list order.
        dest.writeTypedList(list);
    }
}
