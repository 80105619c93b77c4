/* Stand-in for Baidu Map SDK's BitmapDescriptorFactory (not served by any registry). */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
