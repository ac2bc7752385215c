/*
 * Client-wide hooks that are told when each request starts and when it fails, before its listener
 * is.
 */
package com.common.lib.net;

public interface RequestCallback {
	void onRequestStart(ApiRequest<?> request);

	void onRequestError(ApiRequest<?> request, ApiResult<?> result);
}
