/*
 * Album entry with img and video strings, read through getters and passed between components as a
 * Parcelable.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an anchor's album: a picture, and the video it opens when there is one.
 */
public class AlbumVideoBean implements Parcelable {

    private String img;
    private String video;

    /**
     * Reads img then video, the order writeToParcel writes them; swapping either side would put
     * the picture into video.
     */
    protected AlbumVideoBean(Parcel in) {
        img = in.readString();
        video = in.readString();
    }

    public static final Creator<AlbumVideoBean> CREATOR = new Creator<AlbumVideoBean>() {
        @Override
        public AlbumVideoBean createFromParcel(Parcel in) {
            return new AlbumVideoBean(in);
        }

        @Override
        public AlbumVideoBean[] newArray(int size) {
            return new AlbumVideoBean[size];
        }
    };

    public String getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(video);
    }
}
