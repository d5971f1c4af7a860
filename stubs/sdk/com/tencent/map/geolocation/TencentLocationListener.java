// Stand-in for the Tencent location SDK's TencentLocationListener: receives the fixes reported by
// TencentLocationManager (error 0 = a fix, otherwise no location).
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
