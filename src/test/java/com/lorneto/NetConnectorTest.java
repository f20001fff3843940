/*
 * Tests NetConnector under Robolectric, once against a local HTTP server and once with no active
 * network. The online test expects parsed JSON from a served path and null for an unserved one.
 * The offline test expects isNetworkConnected to be false and getJSON to return an error object
 * instead.
 */
package com.lorneto;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetConnectorTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void onlineGetsJSONOrNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A length of 0 sends the body chunked, so closing the exchange is what ends the response.
		server.createContext("/ok", e -> { e.sendResponseHeaders(200, 0); e.getResponseBody().write("{\"a\":1}".getBytes()); e.close(); });
		server.start();
		String uri = "http://127.0.0.1:" + server.getAddress().getPort();
		assertEquals(1, NetConnector.getJSON(context, uri + "/ok").getInt("a"));
		// No context matches /404, so the server answers with status 404, for which getJSON is
		// expected to return null.
		assertNull(NetConnector.getJSON(context, uri + "/404"));
		server.stop(0);
	}

	@Test
	public void offlineGivesNetworkError() {
		// A null active network info makes the device appear offline.
		org.robolectric.Shadows.shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(NetConnector.isNetworkConnected(context));
		assertEquals("{\"error\":\"Network Error\"}", NetConnector.getJSON(context, "http://x").toString());
	}
}
