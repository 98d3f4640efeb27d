/*
 * Holds, unchanged, what the ad network reported for one shown ad: where it ran and in what
 * format, the viewer's country, the revenue with its currency, and the network that served it.
 * AdvertManager builds one of these for each listener event. The fields are final and are only set
 * in the constructor.
 */
package com.cb.advert;

/**
 * What the ad network tells of an ad it showed.
 */
public class AdvertInfo {

    /**
     * AdvertManager fills this field and adUnitild with the same value, the ad's adUnitId.
     */
    private final String placementId;
    private final String adFormat;
    private final String countryCode;
    /**
     * An amount in the unit named by currency; nothing here converts it.
     */
    private final double revenue;
    private final String currency;
    private final String networkName;
    private final String adUnitild;

    public AdvertInfo(String placementId, String adFormat, String countryCode, double revenue, String currency,
                      String networkName, String adUnitild) {
        this.placementId = placementId;
        this.adFormat = adFormat;
        this.countryCode = countryCode;
        this.revenue = revenue;
        this.currency = currency;
        this.networkName = networkName;
        this.adUnitild = adUnitild;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdUnitild() {
        return adUnitild;
    }
}
