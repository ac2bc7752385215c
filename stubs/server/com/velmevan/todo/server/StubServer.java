/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app).
 * Serves the app's API paths (".../index.php/api/<module>/<action>", under any host and prefix), a JSON body in
 * and {"code","msg","data"} out (code 1 = success), plus the weather call ("/weather/geo"), the two WeChat OAuth
 * GETs ("/sns/oauth2/access_token", "/sns/userinfo"), uploaded files ("/files/..."), placeholder pictures
 * ("/static/...") and the order result page. Data is in memory (Store); sellers come from sellers.json.
 *
 * By itself: java -cp <test-classes>:<gson.jar> com.velmevan.todo.server.StubServer 8080
 * In-process: StubServer s = new StubServer(); int port = s.start(0); ApiConfig.setServer("http://127.0.0.1:" + port);
 * fixtures through s.call("login/register", json) ...; what it holds: s.store() (lock on it); s.stop().
 */
package com.velmevan.todo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	/** One API action: returns the "data" of a success (null = none), or throws ApiError. */
	interface Action {
		JsonElement call(Req r) throws Req.ApiError;
	}

	/** the API path prefix the app uses (ApiConfig), after the host */
	public static final String API_PATH = "/led/public/index.php/api/";

	/** a 1x1 grey PNG, served for every "/static/..." picture */
	private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

	private final Store store = new Store();
	private final Map<String, Action> routes = new HashMap<String, Action>();
	private final OtherHosts other = new OtherHosts(store);
	private HttpServer server;
	private ExecutorService executor;
	private boolean verbose;

	public StubServer() {
		AccountApi accounts = new AccountApi(store);
		accounts.register(routes);
		new CalendarApi(store, accounts).register(routes);
		new ShopApi(store, accounts).register(routes);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer s = new StubServer();
		s.verbose = true;
		s.server = HttpServer.create(new InetSocketAddress(port), 0);
		s.run();
		System.out.println("stub server on port " + s.port() + ", API at http://<host>:" + s.port() + API_PATH);
	}

	/** Starts on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
	public synchronized int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		run();
		return port();
	}

	private void run() {
		server.createContext("/", this::handle);
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** "http://127.0.0.1:<port>/" */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** "http://127.0.0.1:<port>/led/public/index.php/api/", what ApiConfig.getApiUrl() is to return */
	public String apiUrl() {
		return "http://127.0.0.1:" + port() + API_PATH;
	}

	/** What the server holds now; lock on it while reading during a run. */
	public Store store() {
		return store;
	}

	/**
	 * Runs one API action in-process, as a POST of the JSON body to ".../index.php/api/" + action would, and returns
	 * the envelope {"code","msg","data"}; for tests' fixtures, e.g.
	 * call("login/register", "{\"member_name\":\"13800000001\",\"password\":\"pw\",\"verify_code\":\"<code sent>\"}").
	 */
	public JsonObject call(String action, String json) {
		Req req = new Req(JsonParser.parseString(json).getAsJsonObject(),
				"http://127.0.0.1" + (server == null ? "" : ":" + port()));
		synchronized (store) {
			return answer(action, req);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
			if (path.startsWith("/files/")) {
				byte[] data;
				synchronized (store) {
					data = store.blobs.get(path);
				}
				send(ex, data == null ? 404 : 200, contentType(path), data == null ? new byte[0] : data);
				return;
			}
			if (path.startsWith("/static/")) {
				send(ex, 200, "image/png", PLACEHOLDER_PNG);
				return;
			}
			Req req = new Req(readParams(ex), base);
			String text;
			String type = "application/json; charset=utf-8";
			int api = path.indexOf("/index.php/api/");
			synchronized (store) {
				if (api >= 0) {
					text = answer(path.substring(api + "/index.php/api/".length()), req).toString();
				} else if (path.endsWith("/weather/geo")) {
					text = other.weather(req).toString();
				} else if (path.endsWith("/sns/oauth2/access_token")) {
					text = other.wxAccessToken(req).toString();
				} else if (path.endsWith("/sns/userinfo")) {
					text = other.wxUserInfo(req).toString();
				} else if (path.contains("/index.php/wap/")) {
					text = other.page(path.substring(path.indexOf("/wap/") + 5));
					type = "text/html; charset=utf-8";
				} else {
					send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			if (verbose) {
				System.out.println(ex.getRequestMethod() + " " + path + " " + shorten(req.body.toString()) + "\n  -> " + shorten(text));
			}
			send(ex, 200, type, text.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			JsonObject out = new JsonObject();
			out.addProperty("code", 500);
			out.addProperty("msg", "服务器错误: " + e);
			send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The envelope of one API call: {"code":1,"msg":"ok","data":...} or {"code":0,"msg":"..."}. */
	private JsonObject answer(String action, Req req) {
		JsonObject out = new JsonObject();
		Action a = routes.get(action.replaceAll("/+$", ""));
		if (a == null) {
			out.addProperty("code", 404);
			out.addProperty("msg", "接口不存在: " + action);
			return out;
		}
		try {
			JsonElement data = a.call(req);
			out.addProperty("code", 1);
			out.addProperty("msg", "成功");
			out.add("data", data == null ? new JsonObject() : data);
		} catch (Req.ApiError e) {
			out.addProperty("code", e.code);
			out.addProperty("msg", e.getMessage());
		}
		return out;
	}

	/** The JSON body (or form body), with the URL query's keys the body lacks (version, appkey, sessionid...). */
	private static JsonObject readParams(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(buf);
		}
		String text = buf.toString(StandardCharsets.UTF_8).trim();
		JsonObject body = new JsonObject();
		if (text.startsWith("{")) {
			try {
				body = JsonParser.parseString(text).getAsJsonObject();
			} catch (RuntimeException e) {
				body = new JsonObject();
			}
		} else {
			addForm(body, text);
		}
		JsonObject query = new JsonObject();
		addForm(query, ex.getRequestURI().getRawQuery());
		for (Map.Entry<String, JsonElement> e : query.entrySet()) {
			if (!body.has(e.getKey())) {
				body.add(e.getKey(), e.getValue());
			}
		}
		return body;
	}

	private static void addForm(JsonObject into, String form) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			into.addProperty(k, v);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png")) {
			return "image/png";
		}
		if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		return "application/octet-stream";
	}

	private static String shorten(String s) {
		return s.length() > 400 ? s.substring(0, 400) + "..." : s;
	}
}
