package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

/**
 * The android-async-http client as the app builds it, which also resolves a URL without a scheme
 * against the DEFAULT_HOST parameter when one is set.
 */
public class a_2 extends AsyncHttpClient {

	@Override
	protected URI getURI(String url) {
		URI uri = super.getURI(url);
		Object host = getHttpClient().getParams().getParameter(ClientPNames.DEFAULT_HOST);
		if (uri.getScheme() == null && host instanceof HttpHost) {
			return URI.create(((HttpHost) host).toURI() + "/").resolve(uri);
		}
		return uri;
	}

	/**
	 * Each request runs in its own context over the shared one: Apache HttpClient 4.5, which stands in
	 * for the platform's, keeps the connection in the context, so requests running at once must not
	 * share it.
	 */
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
