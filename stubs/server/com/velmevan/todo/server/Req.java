/*
 * Stand-in replacement for the app's backend server (stubs/server, not part of the app):
 * one request's fields (JSON body, form body and URL query merged) and the API error it may answer.
 */
package com.velmevan.todo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class Req {

	/** An answer with a code other than 1; msg is what the app shows. */
	static final class ApiError extends Exception {
		final int code;

		ApiError(String msg) {
			this(0, msg);
		}

		ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	final JsonObject body;
	/** "http://host:port" as the app reached the server; absolute URLs in answers start with it. */
	final String base;

	Req(JsonObject body, String base) {
		this.body = body;
		this.base = base;
	}

	boolean has(String key) {
		JsonElement e = body.get(key);
		return e != null && !e.isJsonNull();
	}

	/** A value as text: "" when absent; numbers as sent (1.0 stays 1.0). */
	String str(String key) {
		JsonElement e = body.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
	}

	String need(String key, String msg) throws ApiError {
		String v = str(key);
		if (v.isEmpty()) {
			throw new ApiError(msg);
		}
		return v;
	}

	/** An integer-valued key ("12", 12 or 12.0) as its digits; "" when absent or not a number. */
	String id(String key) {
		String v = str(key);
		try {
			double d = Double.parseDouble(v);
			return d == Math.rint(d) ? String.valueOf((long) d) : v;
		} catch (NumberFormatException e) {
			return v;
		}
	}

	String needId(String key, String msg) throws ApiError {
		String v = id(key);
		if (v.isEmpty()) {
			throw new ApiError(msg);
		}
		return v;
	}

	double num(String key) {
		try {
			return Double.parseDouble(str(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A list-ish key: a JSON array, a JSON array in a string, "a,b", a single value or "" (empty). */
	JsonArray arr(String key) {
		JsonElement e = body.get(key);
		if (e == null || e.isJsonNull()) {
			return new JsonArray();
		}
		if (e.isJsonArray()) {
			return e.getAsJsonArray();
		}
		JsonArray out = new JsonArray();
		if (e.isJsonObject()) {
			out.add(e);
			return out;
		}
		String s = e.getAsString().trim();
		if (s.startsWith("[")) {
			try {
				return JsonParser.parseString(s).getAsJsonArray();
			} catch (RuntimeException ignored) {
				// not JSON: read as a comma list below
			}
		}
		for (String part : s.replaceAll("[\\[\\]\"]", "").split(",")) {
			if (!part.trim().isEmpty()) {
				out.add(part.trim());
			}
		}
		return out;
	}

	/** The elements of a list-ish key as texts (ids as digits). */
	List<String> strs(String key) {
		List<String> out = new ArrayList<String>();
		for (JsonElement e : arr(key)) {
			if (e.isJsonPrimitive()) {
				String v = e.getAsString().trim();
				try {
					double d = Double.parseDouble(v);
					v = d == Math.rint(d) ? String.valueOf((long) d) : v;
				} catch (NumberFormatException ignored) {
					// not a number: kept as sent
				}
				if (!v.isEmpty()) {
					out.add(v);
				}
			}
		}
		return out;
	}

	JsonObject obj(String key) {
		JsonElement e = body.get(key);
		if (e != null && e.isJsonObject()) {
			return e.getAsJsonObject();
		}
		if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
			try {
				return JsonParser.parseString(e.getAsString()).getAsJsonObject();
			} catch (RuntimeException ignored) {
				// not JSON
			}
		}
		return new JsonObject();
	}

	Req sub(JsonObject o) {
		return new Req(o, base);
	}
}
