/*
 * Describes one chat action option: a type code, a string resource for its label, a drawable
 * selector for its icon and an enabled flag. Two shared presets, ALBUM and SHOOT, cover the first
 * two type codes.
 */
package com.mj.merchant.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.mj.merchant.R;

public class ChatOption {
    
    /**
     * Type codes run from 0 to 4; only TYPE_ALBUM and TYPE_SHOOT have preset instances in this
     * class.
     */
    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_SHOOT = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_VOIP = 3;
    public static final int TYPE_SXT_CARD = 4;

    /**
     * Each preset is a single shared instance, so calling setEnable or another setter on it
     * changes the option for every user of the constant.
     */
    public static final ChatOption ALBUM = new ChatOption(TYPE_ALBUM, R.string.album, R.drawable.selector_chat_action_photo);
    public static final ChatOption SHOOT = new ChatOption(TYPE_SHOOT, R.string.video, R.drawable.selector_chat_action_shoot);

    private int type;
    private int nameRes;
    private int selectorRes;
    private boolean enable;

    public ChatOption(int type, @StringRes int nameRes, @DrawableRes int selectorRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.selectorRes = selectorRes;
        // Every new option starts enabled; setEnable(false) turns it off.
        this.enable = true;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getSelectorRes() {
        return selectorRes;
    }

    public void setSelectorRes(int selectorRes) {
        this.selectorRes = selectorRes;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
