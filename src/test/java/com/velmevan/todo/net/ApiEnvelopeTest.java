/*
 * Calls the app's Api classes against a JDK HttpServer on a free loopback port. Each test sets
 * status and answer before its request, and the handler records the path and query in asked. setUp
 * points ApiConfig at that server and tearDown resets it to null. Results arrive through Answer,
 * whose await pumps the main looper. The toast each failure kind shows is checked with
 * ShadowToast.
 */
package com.velmevan.todo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.lib.net.ApiResult;
import com.sun.net.httpserver.HttpServer;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.bean.WeatherInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Error paths of the {code, msg, data} envelope and the weather host, through the app's Api classes
 * against a local HTTP server that answers with the status and body each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

	private HttpServer server;
	/**
	 * volatile because the server handler runs on HttpServer's own threads while the test thread
	 * writes and reads these. status defaults to 200, so only a test that sets it gets an HTTP
	 * error.
	 */
	private volatile int status = 200;
	/**
	 * Has no default: the handler calls answer.getBytes, so each test must set it before sending a
	 * request.
	 */
	private volatile String answer;
	private volatile String asked;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the OS choose a free port, which is read back when the server address is
		// built below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked = exchange.getRequestURI().toString();
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			// The length is taken in bytes, not characters. "杭州" is 2 characters but 6 UTF-8
			// bytes, so the Chinese weather body needs the byte count.
			exchange.sendResponseHeaders(status, out.length);
			// Closing the body stream completes the exchange.
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		ApiConfig.setServer("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// A bare Activity gives the Api classes a context to show toasts from.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		ApiConfig.setServer(null);
		server.stop(0);
	}

	@Test
	public void bodyThatIsNotJsonIsAParseError() throws Exception {
		// A body that is not JSON, sent with the default 200 status, must come back as a parse
		// error.
		answer = "<html>oops</html>";
		Answer<User> a = new Answer<User>();
		new UserApi(activity).login(new JSONObject(), a);

		ApiResult<User> r = a.await();
		assertTrue(!a.succeeded && r.isParseError());
		assertEquals("数据解析失败,请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void httpErrorReachesTheFailurePath() throws Exception {
		// Here the body is well-formed, so only the 500 status can put the result on the failure
		// path as a server error.
		status = 500;
		answer = "{\"code\":1,\"data\":{}}";
		Answer<User> a = new Answer<User>();
		new UserApi(activity).login(new JSONObject(), a);

		ApiResult<User> r = a.await();
		assertTrue(!a.succeeded && r.isServerError());
		assertEquals("服务端错误,请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weatherUrlFollowsTheServerSettingAndSkipsTheCodeCheck() throws Exception {
		// The weather body uses resultcode and result instead of the code, msg and data envelope.
		answer = "{\"resultcode\":\"200\",\"result\":{\"today\":{\"city\":\"杭州\",\"temperature\":\"1℃~5℃\","
				+ "\"weather_id\":{\"fa\":\"01\"}}}}";
		Answer<WeatherInfo> a = new Answer<WeatherInfo>();
		// The URL names an outside host, yet the request reaches the local server. asked then
		// shows that the path and query were kept and only the host was replaced.
		new CalendarApi(activity).fetchWeather("http://v.juhe.cn/weather/geo?format=2&key=K&lon=120.1&lat=30.2", a);

		ApiResult<WeatherInfo> r = a.await();
		assertTrue(a.succeeded);
		assertEquals("杭州", r.getData().getToday().getCity());
		assertEquals("01", r.getData().getToday().getWeather_id().getFa());
		// asked doubles as the failure message. startsWith lets the client append further query
		// parameters.
		assertTrue(asked, asked.startsWith("/weather/geo?format=2&key=K&lon=120.1&lat=30.2"));
	}
}
