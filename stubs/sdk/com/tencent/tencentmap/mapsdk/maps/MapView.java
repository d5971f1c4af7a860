/*
 * Stand-in for the Tencent map SDK's MapView: a plain FrameLayout with no map drawing. It shows a
 * line saying it is a map stand-in, with the last my-location fix its TencentMap received.
 * onDestroy turns my-location off (deactivating the location source); the other lifecycle calls
 * have nothing to do.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private static final String LABEL = "地图（替身，不绘制地图）";
    private final TencentMap mMap = new TencentMap(this);
    private final TextView mLabel;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText(LABEL);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TencentMap getMap() {
        return mMap;
    }

    void showMyLocation(Location location) {
        mLabel.setText(LABEL + "\n" + location.getLatitude() + ", " + location.getLongitude());
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mMap.setMyLocationEnabled(false);
    }
}
