/*
 * Holds an anchor's profile page and passes part of it between components as a Parcel. The Parcel
 * constructor reads anchor, checkLike, profile, album and albums_unlock in the same order
 * writeToParcel writes them, and the nested AnchorBean and Profile move their own fields. Only
 * checkLike has a setter, so the like state can change in place after the page is loaded.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An anchor's profile page: the anchor, whether the user likes them, their counts, their album
 * and whether the user has unlocked it, and the comments and tags users left. The comments and
 * tags stay out of the parcel.
 */
public class AnchorData implements Parcelable {

    private AnchorBean anchor;
    /** 1 liked, 2 not liked. */
    private int checkLike;
    private Profile profile;
    private List<AlbumVideoBean> album;
    private boolean albums_unlock;
    private List<Mark> marks;
    private List<MarkCount> mark_counts;

    /**
     * marks and mark_counts are not read here. On a bean rebuilt from a Parcel, getMarks and
     * getMark_counts therefore return null.
     */
    protected AnchorData(Parcel in) {
        // Each nested parcelable is read with its own class's loader so that its CREATOR resolves.
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        checkLike = in.readInt();
        profile = in.readParcelable(Profile.class.getClassLoader());
        // Rebuilds each album entry through AlbumVideoBean.CREATOR; a list written as null comes
        // back as null.
        album = in.createTypedArrayList(AlbumVideoBean.CREATOR);
        albums_unlock = in.readByte() != 0;
    }

    public static final Creator<AnchorData> CREATOR = new Creator<AnchorData>() {
        @Override
        public AnchorData createFromParcel(Parcel in) {
            return new AnchorData(in);
        }

        @Override
        public AnchorData[] newArray(int size) {
            return new AnchorData[size];
        }
    };

    public AnchorBean getAnchor() {
        return anchor;
    }

    public int getCheckLike() {
        return checkLike;
    }

    /**
     * Stores the value as given, with no check that keeps it to the 1 or 2 codes.
     */
    public void setCheckLike(int checkLike) {
        this.checkLike = checkLike;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<AlbumVideoBean> getAlbum() {
        return album;
    }

    public boolean isAlbums_unlock() {
        return albums_unlock;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    public List<MarkCount> getMark_counts() {
        return mark_counts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(anchor, flags);
        dest.writeInt(checkLike);
        dest.writeParcelable(profile, flags);
        // Writes the element count and then each entry's own writeToParcel, the layout that
        // createTypedArrayList expects on the read side.
        dest.writeTypedList(album);
        dest.writeByte((byte) (albums_unlock ? 1 : 0));
    }

    /**
     * The anchor's counts.
     */
    public static class Profile implements Parcelable {

        /**
         * The anchor's like count, the only value a Profile carries through the Parcel.
         */
        private int like;

        protected Profile(Parcel in) {
            like = in.readInt();
        }

        public static final Creator<Profile> CREATOR = new Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel in) {
                return new Profile(in);
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };

        public int getLike() {
            return like;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(like);
        }
    }
}
