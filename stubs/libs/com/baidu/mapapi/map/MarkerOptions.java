/* Stand-in for Baidu Map SDK's MarkerOptions (not served by any registry): a marker's position and
   icon, accepted and not kept, as the stand-in map draws nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
