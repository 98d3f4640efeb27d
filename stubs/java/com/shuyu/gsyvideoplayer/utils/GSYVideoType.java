/*
 * Stand-in for GSYVideoPlayer's GSYVideoType (see GSYVideoManager).
 */
package com.shuyu.gsyvideoplayer.utils;

/**
 * How every player renders and fits its picture.
 */
public class GSYVideoType {

    /** Fills the view, cropping what overflows. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int renderType;
    private static int showType;

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getRenderType() {
        return renderType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
