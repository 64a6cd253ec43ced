package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpHost;
import org.apache.http.client.params.ClientPNames;

import java.net.URI;

/**
 * Stands in for the async HTTP client under its obfuscated name: the android-async-http client,
 * which also resolves a URL without a scheme against the DEFAULT_HOST parameter when one is set.
 */
public class a_2 extends AsyncHttpClient {

	/** Connect and response timeout in milliseconds. */
	public void b(int timeout) {
		setTimeout(timeout);
	}

	/** POST of form parameters. */
	public RequestHandle c(String url, com.loopj.android.http.RequestParams params, ResponseHandlerInterface handler) {
		return post(url, params, handler);
	}

	@Override
	protected URI getURI(String url) {
		URI uri = super.getURI(url);
		Object host = getHttpClient().getParams().getParameter(ClientPNames.DEFAULT_HOST);
		if (uri.getScheme() == null && host instanceof HttpHost) {
			return URI.create(((HttpHost) host).toURI() + "/").resolve(uri);
		}
		return uri;
	}
}
