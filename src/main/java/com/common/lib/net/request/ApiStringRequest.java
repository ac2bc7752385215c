package com.common.lib.net.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.common.lib.volley.StringRequest;

/**
 * The string request {@link com.common.lib.net.ApiRequest#execute} sends. HurlStack applies one
 * timeout, the retry policy's, to connecting and reading: a positive timeout set here replaces it.
 */
public class ApiStringRequest extends StringRequest {
	private long connectTimeout;
	private long readTimeout;

	public ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
		applyTimeout();
	}

	public void setReadTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
		applyTimeout();
	}

	private void applyTimeout() {
		long timeout = Math.max(connectTimeout, readTimeout);
		if (timeout > 0) {
			setRetryPolicy(new DefaultRetryPolicy((int) timeout, 0, 0.0F));
		}
	}
}
