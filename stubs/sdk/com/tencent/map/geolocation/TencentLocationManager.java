/*
 * Stand-in for the Tencent location SDK's TencentLocationManager. No Tencent location service here:
 * at the request's interval it reports the newest location Android's LocationManager holds
 * (getLastKnownLocation of the GPS provider, if the request allows GPS, and of the NETWORK provider;
 * under Robolectric a test sets it with ShadowLocationManager). Reports run through a Handler on the
 * given Looper (main Looper by default), the first one at once; removeUpdates stops them. With no
 * known location the listener gets an empty TencentLocation and error ERROR_NO_LOCATION.
 * requestLocationUpdates always answers 0 (accepted).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TencentLocationManager {
    private static final int ERROR_NO_LOCATION = 404;
    private static TencentLocationManager sInstance;

    private final Context mContext;
    private final Map<TencentLocationListener, Handler> mUpdates = new ConcurrentHashMap<>();

    private TencentLocationManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // one per application (a host that starts the app again gets a new one)
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        final Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        mUpdates.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mUpdates.get(listener) != handler) {
                    return;
                }
                // Scheduled before reporting, so a removeUpdates from inside the callback cancels it.
                handler.postDelayed(this, request.interval);
                report(listener, request.allowGPS);
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = listener == null ? null : mUpdates.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void report(TencentLocationListener listener, boolean allowGPS) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = newer(allowGPS ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null,
                lastKnown(manager, LocationManager.NETWORK_PROVIDER));
        if (fix == null) {
            listener.onLocationChanged(new TencentLocation(null, null), ERROR_NO_LOCATION, "no location available");
        } else {
            listener.onLocationChanged(new TencentLocation(fix, addressOf(fix)), 0, "ok");
        }
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        return b == null || a.getTime() >= b.getTime() ? a : b;
    }

    private Address addressOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
