/* Stand-in for Baidu Map SDK's BitmapDescriptor (not served by any registry): a marker icon, which
   the stand-in map never draws. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
