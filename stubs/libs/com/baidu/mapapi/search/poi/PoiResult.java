/* Stand-in for Baidu search SDK's PoiResult (not served by any registry): one page of a POI search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The page's places; null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
