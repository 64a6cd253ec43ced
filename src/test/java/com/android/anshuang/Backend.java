package com.android.anshuang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.anshuang.util.HttpManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.http.HttpHost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * The backend stand-in: a local server on 127.0.0.1 that answers with the bodies a test gives. The
 * app reaches it through the settings of HttpManager's client (its proxy for the named hosts, its
 * default host for the URLs without one).
 */
public class Backend {

	public final MockWebServer server = new MockWebServer();

	public Backend() throws IOException {
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		HttpHost here = new HttpHost("127.0.0.1", server.getPort());
		HttpParams params = HttpManager.getHttpClient().getHttpClient().getParams();
		params.setParameter(ConnRoutePNames.DEFAULT_PROXY, here);
		params.setParameter(ClientPNames.DEFAULT_HOST, here);
		// With reused connections a request now and then waited, until its 30 s timeout, for an answer
		// the server had already sent (Apache HttpClient 4.5 under android-async-http 1.4.8), so each
		// request gets a connection of its own.
		((DefaultHttpClient) HttpManager.getHttpClient().getHttpClient()).setReuseStrategy(new NoConnectionReuseStrategy());
	}

	/** Queues the answers to the next requests, in order. */
	public Backend answer(String... bodies) {
		for (String body : bodies) {
			server.enqueue(new MockResponse().setBody(body));
		}
		return this;
	}

	/** Queues a server error as the answer to the next request. */
	public Backend fail() {
		server.enqueue(new MockResponse().setResponseCode(500));
		return this;
	}

	/** The next request the server saw, as its form fields; the main looper idles while none has come. */
	public Map<String, String> request() throws InterruptedException {
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
		RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
		while (r == null && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			r = server.takeRequest(20, TimeUnit.MILLISECONDS);
		}
		assertTrue("the app sent a request", r != null);
		return form(r.getBody().clone().readUtf8());
	}

	public static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		try {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
		return form;
	}

	/** Idles the main looper until done holds, for at most 20 s. */
	public static void idleUntil(BooleanSupplier done) {
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
		boolean held;
		while (!(held = done.getAsBoolean()) && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			pause(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the app got there within 20 s", held);
	}

	/** Lets every request the app sends get its answer before the server goes away. */
	public void shutdown() throws IOException {
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpManager.getHttpClient().getThreadPool();
		if (server.getDispatcher() instanceof QueueDispatcher) {
			// what the test left unanswered is refused
			MockResponse refused = new MockResponse().setBody("{\"code\":\"2\"}");
			((QueueDispatcher) server.getDispatcher()).setFailFast(refused);
			for (int i = pool.getActiveCount(); i > 0; i--) {
				server.enqueue(refused);
			}
		}
		for (int seen = -1, round = 0; seen != server.getRequestCount() && round < 50; round++) {
			seen = server.getRequestCount();
			idleUntil(() -> pool.getActiveCount() == 0);
			pause(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.shutdown();
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
