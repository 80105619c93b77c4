/* Stand-in for Baidu Map SDK's OverlayOptions (not served by any registry): what is drawn on a map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
