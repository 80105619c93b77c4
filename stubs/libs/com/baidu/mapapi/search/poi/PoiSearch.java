/* Stand-in for Baidu search SDK's PoiSearch (not served by any registry): the search server is
   replaced by the place list in places.tsv. A city search matches places whose city contains the
   option's city and whose name or address contains the keyword, and answers the requested page
   (pages counted from 1, as the app counts them) on the main thread. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = Places.search(option.city, option.keyword);
        int size = Math.max(option.pageCapacity, 1);
        int from = (Math.max(option.pageNum, 1) - 1) * size;
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i));
        }
        final PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        result.error = page.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
