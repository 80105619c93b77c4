/* Stand-in for Baidu Map SDK's LatLng (not served by any registry): a latitude/longitude pair. */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Kept from the real class (a Parcelable there); always 0. */
    public int describeContents() {
        return 0;
    }
}
