/* Stand-in for Baidu search SDK's PoiInfo (not served by any registry): one place of a search or
   reverse geocode answer. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
