package com.android.anshuang.util;

import com.a.a.a.a_2;

public class HttpManager {

    /**
     * One client is shared by every caller. It is configured once, when the class loads.
     */
    private static a_2 httpClient = new a_2();
    static {
        httpClient.b(30 * 1000);
    }

    private HttpManager() {

    }

    public static a_2 getHttpClient() {
        return httpClient;
    }
}
