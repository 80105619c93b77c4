/* Stand-in for Baidu search SDK's SearchResult (not served by any registry): base of every answer,
   with its error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
