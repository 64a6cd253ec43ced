package com.a.a.a;

/**
 * Stands in for the async HTTP library's request parameters under their obfuscated package.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
