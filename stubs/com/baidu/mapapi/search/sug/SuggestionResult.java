package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's suggestion result.
 */
public class SuggestionResult extends SearchResult {

    List<SuggestionInfo> suggestions;

    SuggestionResult() {
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        public String key;
        public String city;
        public String district;
    }
}
