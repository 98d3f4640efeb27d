package com.net.httpworker.entity;

import java.util.List;

/**
 * A page of anchors, with the settings of the list they are shown in.
 */
public class AnchorListData {

    private List<AnchorBean> list;
    private Config config;

    public List<AnchorBean> getList() {
        return list;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * How the list plays its videos.
     */
    public static class Config {

        private boolean voice;

        /** True plays the cover videos muted. */
        public boolean isVoice() {
            return voice;
        }
    }
}
