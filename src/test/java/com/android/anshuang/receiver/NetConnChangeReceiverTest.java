/*
 * Tests the receiver that fetches the main config when connectivity changes. The backend serves
 * HTTPS behind a proxy tunnel using a key store from the test resources. The shared HTTP client is
 * set to trust the same key store and is restored to the default factory after each test. A
 * broadcast sends a form POST to the config path with the default city, and the parsed answer is
 * stored in AppConfig.mainConfig. A later broadcast sends nothing while that config is kept, and
 * no request goes out when there is no active network.
 */
package com.android.anshuang.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.anshuang.Backend;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: fetch the main config again when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class NetConnChangeReceiverTest {

	static final String CONFIG = "{\"code\":\"1\",\"result\":[{\"interfaceid\":\"store\",\"interfaceUrl\":\"http://app.example/store\"}]}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// A null config is what makes the broadcast fetch one.
		AppConfig.mainConfig = null;
		// The backend answers for config.example over TLS, behind the proxy's tunnel, with a
		// certificate the client is told to trust.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = getClass().getResourceAsStream("config.example.p12");
		keys.load(in, "backend".toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "backend".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Only key managers are given, so this context supplies the server's identity.
		tls.init(kmf.getKeyManagers(), null, null);
		// The second argument has the server expect a CONNECT tunnel before TLS, as a proxy would.
		backend.server.useHttps(tls.getSocketFactory(), true);
		// The client trusts the same key store the server presents.
		HttpManager.getHttpClient().setSSLSocketFactory(new SSLSocketFactory(keys));
	}

	@After
	public void tearDown() throws Exception {
		// Puts back the default factory so other tests' HTTP calls do not keep this trust.
		HttpManager.getHttpClient().setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		backend.shutdown();
	}

	@Test
	public void connectivityBroadcastPostsTheConfigFormOverHttps() throws Exception {
		// This answers the CONNECT and then switches the socket to TLS, so the tunnel and the POST
		// are recorded as two separate requests.
		backend.server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
		backend.answer(CONFIG);
		Context app = RuntimeEnvironment.getApplication();
		AppConfig.DEFAULT_CITY = "上海市";
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		RecordedRequest tunnel = backend.server.takeRequest(20, TimeUnit.SECONDS);
		assertEquals("CONNECT config.example:443 HTTP/1.1", tunnel.getRequestLine());
		RecordedRequest post = backend.server.takeRequest(20, TimeUnit.SECONDS);
		assertEquals("POST /icode/mainConfig HTTP/1.1", post.getRequestLine());
		// Reads a clone of the body so that the recorded buffer is not consumed; the default city
		// is sent as cityCode.
		assertEquals("上海市", Backend.form(post.getBody().clone().readUtf8()).get("cityCode"));
		Backend.idleUntil(() -> AppConfig.mainConfig != null);
		assertEquals("http://app.example/store", AppConfig.mainConfig.getResult().get(0).getInterfaceUrl());

		// a usable config is kept: the next broadcast asks nothing
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Backend.idleUntil(() -> true);
		// 2 requests, the CONNECT plus the POST, means the second broadcast added none.
		assertEquals(2, backend.server.getRequestCount());
	}

	@Test
	public void noRequestWithoutANetwork() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the broadcast must send nothing and leave the config null.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Backend.idleUntil(() -> true);
		assertEquals(0, backend.server.getRequestCount());
		assertNull(AppConfig.mainConfig);
	}
}
