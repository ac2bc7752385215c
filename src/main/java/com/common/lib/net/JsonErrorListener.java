/*
 * Turns Volley errors from JSON requests into failed results on the owner, and shows a toast when
 * the error is null.
 */
package com.common.lib.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.lib.util.Logger;
import com.common.lib.util.ToastUtils;

/**
 * Error listener for executeJson; the error goes to deliverError with the body the server sent.
 */
class JsonErrorListener implements Response.ErrorListener {

	final ApiRequest owner;

	JsonErrorListener(ApiRequest owner) {
		this.owner = owner;
	}

	public void onErrorResponse(VolleyError volleyError) {
		// A null error only shows a toast; neither the callback nor the listener hears about it.
		if (volleyError==null) {
			ToastUtils.showToast(owner.context, "请求超时");
		}else {
			ApiResult result = new ApiResult<Object>();
			result.setError(volleyError);
			try {
				// networkResponse is null for errors with no server reply. The exception is
				// swallowed and the body stays null.
				String body = new String(volleyError.networkResponse.data);
				result.setBody(body);
				Logger.debug("NetRequest", "service error : "+body);
			} catch (Exception ignore) {
			}
			owner.deliverError(result);
		}
	}

}
