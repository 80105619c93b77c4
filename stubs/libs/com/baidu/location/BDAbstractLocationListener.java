/* Stand-in for Baidu Location SDK's BDAbstractLocationListener (not served by any registry): told
   each location fix. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
