/* Stand-in for Baidu search SDK's SuggestionResult (not served by any registry): declared for the
   listener only; the app makes no suggestion search. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
