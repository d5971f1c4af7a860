// Stand-in for the Tencent map SDK's LocationSource: the app's source of "my location" fixes, which
// TencentMap activates when my-location is enabled and deactivates when it is turned off.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
