// Stand-in for the dateselecter wheel-view library: common base of its text adapters (items, colours, size).
package dateselecter.chs.com.dateselecter.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;

public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textColor = Color.GRAY;
    private int currentTextColor = Color.BLACK;
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setCurrentTextColor(int currentTextColor) {
        this.currentTextColor = currentTextColor;
    }

    public int getCurrentTextColor() {
        return currentTextColor;
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
