package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu suggestion service, which can't be reached. The result is built from the
 * request alone: the keyword itself is the only suggestion, in the request's city with an empty
 * district and no location; a blank keyword gets RESULT_NOT_FOUND and no suggestions. Results
 * reach the listener on the main looper.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        if (option.keyword == null || option.keyword.trim().length() == 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.keyword;
            info.city = option.city == null ? "" : option.city;
            info.district = "";
            result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
            result.suggestions.add(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
