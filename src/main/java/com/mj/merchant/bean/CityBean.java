package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mj.merchant.view.indexBar.BaseIndexPinyinBean;

import java.util.Locale;

/**
 * Area (city) of the area picker, indexed A–Z by its name; the picked one goes back to the caller
 * as a Parcelable.
 * <p>
 * regionId : area code
 * regionName : area name
 */
public class CityBean extends BaseIndexPinyinBean implements Parcelable {

    private String regionId;
    private String regionName;

    public CityBean() {
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Lower-case pinyin of the name, as the index bar converted it ("" before that).
     */
    public String getPinyin() {
        String pinyin = getBaseIndexPinyin();
        return pinyin == null ? "" : pinyin.toLowerCase(Locale.ROOT);
    }

    @Override
    public String getTarget() {
        return regionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CityBean(Parcel in) {
        this.regionId = in.readString();
        this.regionName = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
