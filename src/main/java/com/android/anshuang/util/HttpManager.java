/*
 * Holds one shared AsyncHttpClient, built when the class loads and given a 30-second timeout,
 * which every caller of getHttpClient receives.
 */
package com.android.anshuang.util;

import com.a.a.a.a_2;
import com.loopj.android.http.AsyncHttpClient;

public class HttpManager {

    private static AsyncHttpClient httpClient = new a_2();
    static {
        httpClient.setTimeout(30 * 1000);
    }

    private HttpManager() {

    }

    public static AsyncHttpClient getHttpClient() {
        return httpClient;
    }
}
