/* Stand-in for Baidu Map SDK's CoordType (not served by any registry): the coordinate system of
   LatLng values; the stand-in works in BD09LL only. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
