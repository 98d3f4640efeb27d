package com.net.httpworker.entity;

import java.util.Collections;
import java.util.List;

/**
 * The broadcasts to show, by type: gifts sent and recharges made.
 */
public class BroadcastDataList {

    private List<BroadcastInfo> gift;
    private List<BroadcastInfo> recharge;

    public List<BroadcastInfo> getGift() {
        return gift;
    }

    /**
     * The broadcasts of one type, "gift" or "recharge"; empty when there are none.
     */
    public List<BroadcastInfo> getListByType(String type) {
        List<BroadcastInfo> list = "gift".equals(type) ? gift : "recharge".equals(type) ? recharge : null;
        return list == null ? Collections.emptyList() : list;
    }
}
