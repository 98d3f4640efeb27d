package com.net.httpworker.entity;

/**
 * Whether an ad may be shown at a placement.
 */
public class AdsViewData {

    private boolean view;

    public boolean isView() {
        return view;
    }
}
