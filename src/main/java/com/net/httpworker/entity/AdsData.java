package com.net.httpworker.entity;

import java.util.List;

/**
 * The ads of one ad position.
 */
public class AdsData {

    private List<AdsBean> msgBannerAds;

    public List<AdsBean> getMsgBannerAds() {
        return msgBannerAds;
    }
}
