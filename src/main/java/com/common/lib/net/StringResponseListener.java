/*
 * Handles replies to string requests, marking the result as a cache hit or stale before the owner
 * parses it.
 */
package com.common.lib.net;

import com.android.volley.Cache;
import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {

	final ApiRequest owner;
	private final ResponseParser parser;

	StringResponseListener(ApiRequest owner, ResponseParser parser) {
		this.owner = owner;
		this.parser = parser;
	}

	public void onResponse(String response) {
		deliver(response);
	}

	public void deliver(String response) {
		ApiResult result = new ApiResult<Object>();

		Cache.Entry cacheEntry = owner.request.getCacheEntry();
		// The request's cache flag decides the marking. The first delivery with a cache entry is
		// marked as a hit and sets the flag. A later delivery for the same request with an entry
		// is marked stale instead.
		if (cacheEntry != null && !owner.request.getCacheFlag()) {
			result.setCacheHit(true);
			owner.request.setCacheFlag(true);
		} else if (cacheEntry != null) {
			result.setCacheStale(true);
		}

		owner.handleResponse(response, parser, result);

	}
}
