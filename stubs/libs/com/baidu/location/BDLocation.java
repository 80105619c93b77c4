/* Stand-in for Baidu Location SDK's BDLocation (not served by any registry): one location fix. */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;

    BDLocation(double latitude, double longitude, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }
}
