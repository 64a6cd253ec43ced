package com.a.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

/**
 * Stands in for the async HTTP library's text response handler under its obfuscated name.
 */
public abstract class as extends TextHttpResponseHandler {
}
