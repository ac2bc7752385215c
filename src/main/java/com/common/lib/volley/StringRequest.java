/*
 * Text request: it decodes the response body with the charset from the response headers, attaches
 * the cache entry from buildCacheEntry, and on delivery passes the string to the listener, which
 * may be null.
 */
package com.common.lib.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends CacheableRequest {
	private Response.Listener<String> listener;

	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	protected void notifyListener(String result) {
		if (listener != null) {
			listener.onResponse(result);
		}
	}

	@Override
	protected void deliverResponse(Object response) {
		notifyListener((String) response);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// HttpHeaderParser.parseCharset reads the charset from Content-Type, falling back to
			// ISO-8859-1 when none is given.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// A charset name the platform does not know falls back to the default charset instead
			// of failing.
			parsed = new String(response.data);
		} catch (Exception error) {
			// Any other decoding failure becomes a ParseError, which goes to the error listener.
			return Response.error(new ParseError(error));
		}
		return Response.success(parsed, buildCacheEntry(response));
	}
}
