// Stand-in for the dateselecter wheel-view library: listener told when a WheelView's current item changes.
package dateselecter.chs.com.dateselecter.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
