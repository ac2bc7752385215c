/*
 * Volley request base that carries caller-set headers, form params and cache lifetimes. Subclasses
 * call buildCacheEntry when they return a parsed response. enableCache maps onto Volley's
 * shouldCache, which buildCacheEntry checks; cacheFlag is a separate value that is only stored and
 * returned.
 */
package com.common.lib.volley;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Collections;
import java.util.Map;

public abstract class CacheableRequest<T> extends Request<T> {
	private long ttl = 0;
	private long softTtl = 0;
	private Map<String, String> headers, params;
	private boolean cacheFlag;

	public CacheableRequest(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
		cacheFlag = false;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Never returns null: an empty map is used when no headers were set.
		return headers != null ? headers : Collections.<String, String>emptyMap();
	}

	@Override
	protected Map<String, String> getParams() {
		// May be null, in which case Volley's default getBody sends no body.
		return params;
	}

	protected Cache.Entry buildCacheEntry(NetworkResponse response) {
		Cache.Entry cacheEntry;
		if (shouldCache()) {
			cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			// null: the server forbids caching (no-cache/no-store); ttl 0: it gave no lifetime
			if (cacheEntry != null && cacheEntry.ttl == 0) {
				// When the server gives no lifetime, local lifetimes are used. Volley refreshes an
				// entry after softTtl and refetches it after ttl: softTtl 30000 and ttl 60000
				// serve from cache for 30 s, then serve and refresh until 60 s. The default of 0
				// makes the entry stale at once.
				final long now = System.currentTimeMillis();
				cacheEntry = new Cache.Entry();
				cacheEntry.data = response.data;
				cacheEntry.responseHeaders = response.headers;
				// With no etag and a zero server date, Volley adds no If-None-Match or
				// If-Modified-Since header when it revalidates.
				cacheEntry.etag = null;
				cacheEntry.softTtl = now + softTtl;
				cacheEntry.ttl = now + ttl;
				cacheEntry.serverDate = 0;
			}
		} else {
			cacheEntry = null;
		}
		return cacheEntry;
	}

	public final void setTtl(long ttl) {
		this.ttl = ttl;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public final void enableCache(boolean enable) {
		setShouldCache(enable);
	}

	public final boolean getCacheFlag() {
		return cacheFlag;
	}

	public final void setSoftTtl(long softTtl) {
		this.softTtl = softTtl;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public final void setCacheFlag(boolean cacheFlag) {
		this.cacheFlag = cacheFlag;
	}

}
