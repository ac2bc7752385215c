package com.velmevan.todo.net;

/**
 * Static switch for the request host. Every URL getter below passes its result through resolveUrl.
 */
public class ApiConfig {

	/**
	 * Where the requests go: null keeps the URLs in the code; "http://127.0.0.1:8080" sends the
	 * server calls, the weather call and the WeChat calls to that host. Read from the system
	 * property "todo.server" at start, or set with {@link #setServer(String)}.
	 */
	private static String server = System.getProperty("todo.server");

	public static void setServer(String url) {
		server = url;
	}

	/**
	 * The url with its scheme and host replaced by the server setting, if one is set.
	 */
	public static String resolveUrl(String url) {
		return server == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", server.replaceFirst("/+$", ""));
	}

	public static boolean isEnabled() {
		return true;
	}

	public static String getApiUrl() {
		return resolveUrl(isEnabled() ? "http://www.todo-server.example/led/public/index.php/api/" :
				"http://www.todo-server.example/led/public/index.php/api/");
	}

	public static String getBaseUrl() {
		return resolveUrl(isEnabled() ? "http://www.todo-server.example/led/public/index.php/" :
				"http://www.todo-server.example/led/public/index.php/");
	}
}
