/* Stand-in for Baidu search SDK's GeoCodeResult (not served by any registry): a forward geocode
   answer, which the stand-in never sends (the app only reverse geocodes). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
