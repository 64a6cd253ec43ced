package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's place detail result. No detail search is made, so none is
 * delivered.
 */
public class PoiDetailResult extends SearchResult {

    private PoiDetailResult() {
    }
}
