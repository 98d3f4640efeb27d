/*
 * Reads the device's location once and stores the matching city, country name and country code in
 * UserManager. init() tries each enabled provider's last known fix and, only when none of them has
 * one, asks the first provider for a single new fix; either way the fix ends in save(). save()
 * runs the reverse geocoding on ZThreadPool because getFromLocation blocks, and writes to
 * UserManager only when the lookup returns an address.
 */
package com.library.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.library.common.App;
import com.library.common.handler.ZThreadPool;
import com.library.common.user.UserManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds where the user is, once the location permission is granted, and keeps the city and
 * country in UserManager.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** Uses the last known fix, or asks the first enabled provider for one. */
    @SuppressLint("MissingPermission")
    public void init() {
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; with none, init() does nothing and no
        // city is saved.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                save(location);
                return;
            }
        }
        if (!providers.isEmpty()) {
            // The callback fires once and is delivered on the main looper, so init() may be called
            // from a thread that has no looper of its own.
            manager.requestSingleUpdate(providers.get(0), this::save, Looper.getMainLooper());
        }
    }

    private void save(Location location) {
        ZThreadPool.getInstance(1).execute(() -> {
            try {
                List<Address> addresses = new Geocoder(App.getContext(), Locale.ENGLISH)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    UserManager.instance().saveCity(address.getLocality());
                    UserManager.instance().saveCountryName(address.getCountryName());
                    UserManager.instance().saveCountryCode(address.getCountryCode());
                }
            } catch (IOException e) {
                // no geocoder service now: the next login tries again
            }
        });
    }
}
