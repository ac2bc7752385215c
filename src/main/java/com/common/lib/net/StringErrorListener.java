/*
 * Wraps Volley errors from string requests in a result, keeping the server's response body when
 * there is one, and passes it to the owner's error path.
 */
package com.common.lib.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StringErrorListener implements Response.ErrorListener {

	final ApiRequest owner;

	StringErrorListener(ApiRequest owner) {
		this.owner = owner;
	}

	public void onErrorResponse(VolleyError volleyError) {
		ApiResult result = new ApiResult<Object>();
		result.setError(volleyError);
		try {
			// An error without a network response throws here, and the catch leaves the body null.
			String body = new String(volleyError.networkResponse.data);
			result.setBody(body);
		} catch (Exception ignore) {
		}
		owner.deliverError(result);
	}

}
