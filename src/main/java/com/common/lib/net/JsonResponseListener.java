/*
 * Feeds a JSON reply into the owner's string handling by serialising it again, so JSON and string
 * requests share one parse path. No cache flags are set here.
 */
package com.common.lib.net;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {

	final ApiRequest owner;
	private final ResponseParser parser;

	JsonResponseListener(ApiRequest owner, ResponseParser parser) {
		this.owner = owner;
		this.parser = parser;
	}

	public void onResponse(JSONObject response) {
		deliver(response);
	}

	public void deliver(JSONObject response) {
		ApiResult result = new ApiResult<Object>();
		owner.handleResponse(response.toString(), parser, result);
	}
}
