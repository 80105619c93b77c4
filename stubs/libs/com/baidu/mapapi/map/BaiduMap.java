/* Stand-in for Baidu Map SDK's BaiduMap (not served by any registry): keeps the last map status and
   the markers added since the last clear(). setMapStatus reports the move to the status-change
   listener on the main thread, as the real map does once it has moved. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Reason code the real SDK passes for a move made through the API. */
    private static final int REASON_API_ANIMATION = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapStatusChangeListener statusListener;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.status;
        mapStatus = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null) {
                    l.onMapStatusChangeStart(status);
                    l.onMapStatusChangeStart(status, REASON_API_ANIMATION);
                    l.onMapStatusChange(status);
                    l.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** The status last set. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** For inspection: the markers added since the last clear(), oldest first. */
    public List<OverlayOptions> getOverlays() {
        return new ArrayList<OverlayOptions>(overlays);
    }
}
