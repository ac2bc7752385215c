/*
 * Volley JSON-object request that reads its headers and retry policy from the owning ApiRequest
 * whenever Volley asks for them. Header changes made on the owner after construction are therefore
 * still sent.
 */
package com.common.lib.net;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class ApiJsonRequest extends JsonObjectRequest{
	final ApiRequest owner;
	
	ApiJsonRequest(ApiRequest owner,int method, String url, JSONObject jsonRequest,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.owner = owner;
	}
	
	@Override
	public Cache.Entry getCacheEntry() {
		return super.getCacheEntry();
	}
	
	@Override
	public Map<String, String> getHeaders() {
		return owner.headers;
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		return owner.retryPolicy;
	}
}
