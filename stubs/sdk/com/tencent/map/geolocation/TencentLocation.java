// Stand-in for the Tencent location SDK's TencentLocation: one fix taken from Android's
// LocationManager, with city/address/name from the Geocoder when it knows the place (else "").
// With no fix, every field is empty or 0.
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

public class TencentLocation {
    private final Location fix;
    private final Address address;

    TencentLocation(Location fix, Address address) {
        this.fix = fix;
        this.address = address;
    }

    public double getLatitude() {
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? 0 : fix.getLongitude();
    }

    public String getProvider() {
        return fix == null ? "" : fix.getProvider();
    }

    public float getAccuracy() {
        return fix == null ? 0 : fix.getAccuracy();
    }

    public float getBearing() {
        return fix == null ? 0 : fix.getBearing();
    }

    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public String getAddress() {
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }

    public String getName() {
        return address == null || address.getFeatureName() == null ? "" : address.getFeatureName();
    }
}
