package com.velmevan.todo.net;

public class ApiConfig {

	public static boolean isEnabled() {
		return true;
	}

	public static String getApiUrl() {
		return isEnabled() ? "http://www.todo-server.example/led/public/index.php/api/" :
				"http://www.todo-server.example/led/public/index.php/api/";
	}

	public static String getBaseUrl() {
		return isEnabled() ? "http://www.todo-server.example/led/public/index.php/" :
				"http://www.todo-server.example/led/public/index.php/";
	}
}
