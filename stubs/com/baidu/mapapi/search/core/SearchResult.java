package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's base of results: the error code of the search.
 */
public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR,
    }
}
