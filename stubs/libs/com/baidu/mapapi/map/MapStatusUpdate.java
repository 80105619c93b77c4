/* Stand-in for Baidu Map SDK's MapStatusUpdate (not served by any registry): a move to a map status. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
