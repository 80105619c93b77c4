/* Stand-in for Baidu Location SDK's LocationClient (not served by any registry): there is no
   positioning service here, so start() delivers ONE fix on the main thread to the registered
   listeners, taken from the system properties baidu.location.lat, baidu.location.lng and
   baidu.location.province (default: baidu.location.city, default 北京市); the defaults are a spot
   in Beijing (39.915, 116.404). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    /** A fix still pending is dropped. */
    public void stop() {
        started = false;
    }

    private static BDLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "39.915"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "116.404"));
        String city = System.getProperty("baidu.location.city", "北京市");
        return new BDLocation(lat, lng, System.getProperty("baidu.location.province", city));
    }
}
