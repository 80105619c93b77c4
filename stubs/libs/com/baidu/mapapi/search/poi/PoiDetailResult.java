/* Stand-in for Baidu search SDK's PoiDetailResult (not served by any registry): declared for the listener
   only; the stand-in never sends one (the app makes no such search). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
