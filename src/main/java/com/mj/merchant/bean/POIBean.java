/*
 * Parses a place-suggestion reply into a status code and a list of places, each with a title,
 * address, distance and coordinates. Places and their coordinates implement Parcelable so a picked
 * place can ride in an Intent extra. Each class writes its fields in one order, and its Parcel
 * constructor reads them back in that same order.
 */
package com.mj.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Tencent map place suggestion response.
 * <p>
 * status : 0 (success)
 * data : [{title, address, _distance (metres), location:{lat, lng}}]
 */
public class POIBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One place; travels back to the caller of the location picker as a Parcelable.
     */
    public static class DataBean implements Parcelable {

        private String title;
        private String address;
        /**
         * Whole metres as an int; the underscore in the name matches the reply's key.
         */
        private int _distance;
        private LocationBean location;

        public DataBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int get_distance() {
            return _distance;
        }

        public LocationBean getLocation() {
            return location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeInt(this._distance);
            // Written last, after the three plain fields; a null location is written as a null
            // marker and read back as null.
            dest.writeParcelable(this.location, flags);
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected DataBean(Parcel in) {
            this.title = in.readString();
            this.address = in.readString();
            this._distance = in.readInt();
            // The class loader lets the nested LocationBean be rebuilt; the read order must stay
            // title, address, distance, location to match writeToParcel, or values shift into the
            // wrong fields.
            this.location = in.readParcelable(LocationBean.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR by name to rebuild DataBean instances and arrays
         * from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public static class LocationBean implements Parcelable {

        private double lat;
        private double lng;

        public LocationBean() {
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // lat before lng, and the constructor below reads them in the same order; swapping
            // only one side swaps the coordinates.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        protected LocationBean(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel source) {
                return new LocationBean(source);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }
}
