/* Stand-in for Baidu Map SDK's BaiduMap (not served by any registry): a map is a renderer, so the
   layer, type and marker calls have nothing to draw; setMapStatus reports the move to the
   status-change listener on the main thread, as the real map does once it has moved. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Reason code the real SDK passes for a move made through the API. */
    private static final int REASON_API_ANIMATION = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChangeStart(status, REASON_API_ANIMATION);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }
}
