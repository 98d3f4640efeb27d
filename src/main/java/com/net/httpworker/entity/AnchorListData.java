package com.net.httpworker.entity;

import java.util.List;

/**
 * A page of anchors, with the settings of the list they are shown in.
 */
public class AnchorListData {

    private List<AnchorBean> list;
    private Config config;
    /** The list filtered on has no anchors, so these are recommended instead. */
    private boolean recommend;

    public List<AnchorBean> getList() {
        return list;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * How the list plays its videos.
     */
    public static class Config {

        private boolean voice;

        /** True plays the cover videos with sound. */
        public boolean isVoice() {
            return voice;
        }
    }
}
