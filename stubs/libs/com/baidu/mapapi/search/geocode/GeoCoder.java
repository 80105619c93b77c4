/* Stand-in for Baidu search SDK's GeoCoder (not served by any registry): the geocoding server is
   replaced by the place list in places.tsv. A reverse geocode answers the places nearest the point,
   delivered to the listener on the main thread. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    /** How many nearby places one answer lists. */
    private static final int NEARBY_COUNT = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        List<PoiInfo> nearby = Places.nearest(option.location, NEARBY_COUNT);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearby);
        result.error = nearby.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        final OnGetGeoCoderResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && target != null) {
                    target.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Answers still pending are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
