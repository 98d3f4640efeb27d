/*
 * Holds one payment method's icon, lowest price and channel, and carries them between components
 * as a Parcel. The Parcel constructor reads icon, minimum_limit and settle_style in the same order
 * writeToParcel writes them, so a new field must be added at the same place on both sides.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment method.
 */
public class Payment implements Parcelable {

    private String icon;
    /** The lowest price this method takes, as text. */
    private String minimum_limit;
    /** The payment channel. */
    private int settle_style;

    protected Payment(Parcel in) {
        icon = in.readString();
        minimum_limit = in.readString();
        settle_style = in.readInt();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    /**
     * Returned as the text held; it has to be parsed before it can be compared with a numeric
     * price.
     */
    public String getMinimum_limit() {
        return minimum_limit;
    }

    public int getSettle_style() {
        return settle_style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(minimum_limit);
        dest.writeInt(settle_style);
    }
}
