/*
 * Gets one location fix from the platform LocationManager and turns it into an address with
 * Geocoder. getInstance creates one shared instance. setAddressCallback stores the callback and
 * checks permission and provider, then either reuses the last known fix or waits for one update on
 * the main looper. Both paths end in showLocation, which reports the coordinates first and then at
 * most one address, to whichever callback is stored at that moment.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;

/**
 * 系统 LocationManager 定位，并用 Geocoder 把坐标换成地址。
 */
public class LocationUtils {

    /**
     * Created lazily by getInstance; any Context passed on later calls is ignored.
     */
    private static LocationUtils instance;
    private final Context mContext;
    private final LocationManager locationManager;
    private AddressCallback addressCallback;

    /**
     * 定位结果：先给坐标，再给地址（地址解析不到时不回调）。
     */
    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double latitude, double longitude);
    }

    private LocationUtils(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold a reference to
        // whatever Context the first caller passed.
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 设置回调并定位一次：有最近位置直接用，否则等一次新定位。没有定位权限或定位服务时不回调。
     */
    @SuppressLint("MissingPermission")
    public void setAddressCallback(AddressCallback callback) {
        addressCallback = callback;
        // Either fine or coarse permission is enough; the method returns without any callback only
        // when both are missing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Prefers the network provider and falls back to GPS only when network is off; the next
        // check stops if GPS is off as well.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) {
            return;
        }
        // A cached fix of any age is used as it is, and no new update is requested.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            showLocation(last);
            return;
        }
        // One-shot request delivered on the main looper; only the first fix matters, so the status
        // callbacks are left empty.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                showLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    private void showLocation(Location location) {
        // Reads the field at delivery time, so if setAddressCallback ran again before the fix
        // arrived, the newer callback gets the result.
        AddressCallback callback = addressCallback;
        if (callback == null) {
            return;
        }
        callback.onGetLocation(location.getLatitude(), location.getLongitude());
        try {
            // Asks for at most one result. An IOException is only printed, so onGetLocation has
            // already fired but onGetAddress never will.
            List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                callback.onGetAddress(addresses.get(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
