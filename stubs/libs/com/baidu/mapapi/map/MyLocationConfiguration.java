/* Stand-in for Baidu Map SDK's MyLocationConfiguration (not served by any registry): how the
   location layer is drawn; the stand-in map draws nothing. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        FOLLOWING
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
