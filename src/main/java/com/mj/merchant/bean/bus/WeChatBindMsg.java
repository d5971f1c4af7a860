/*
 * Carries an error code, error text and a code string. The public constructor fixes them, and they
 * go across Parcel in the order int, string, string.
 */
package com.mj.merchant.bean.bus;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatBindMsg implements Parcelable {

    public static final Creator<WeChatBindMsg> CREATOR = new Creator<WeChatBindMsg>() {
        @Override
        public WeChatBindMsg createFromParcel(Parcel in) {
            return new WeChatBindMsg(in);
        }

        @Override
        public WeChatBindMsg[] newArray(int size) {
            return new WeChatBindMsg[size];
        }
    };
    /**
     * No setters exist, so outside the Parcel constructor these are set only once.
     */
    private int errCode;
    private String errStr;
    private String code;

    public WeChatBindMsg(int errCode, String errStr, String code) {
        this.errCode = errCode;
        this.errStr = errStr;
        this.code = code;
    }

    public String getErrStr() {
        return errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the protected Parcel constructor below. Swapping the two
        // strings would silently exchange errStr and code.
        parcel.writeInt(errCode);
        parcel.writeString(errStr);
        parcel.writeString(code);
    }

    protected WeChatBindMsg(Parcel in) {
        errCode = in.readInt();
        errStr = in.readString();
        code = in.readString();
    }
}
