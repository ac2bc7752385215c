/*
 * Receives a request's success or failure result; calls are skipped once the request is canceled.
 */
package com.common.lib.net;

public interface ResultListener<T> {

	/**
	 * 请求成功时回调
	 */
	public void onSuccess(ApiResult<T> response);

	/**
	 * 请求失败时回调
	 */
	public void onFailure(ApiResult<T> error);
}
