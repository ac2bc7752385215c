/*
 * Routes both success and failure to onResult, so implementers tell them apart with hasError on
 * the result.
 */
package com.common.lib.net;

public abstract class SimpleResultListener<T> implements ResultListener<T> {

	/**
	 * 成功和失败都交给 onResult 处理
	 */
	@Override
	public void onSuccess(ApiResult<T> response) {
		onResult(response);
	}

	@Override
	public void onFailure(ApiResult<T> error) {
		onResult(error);
	}

	public abstract void onResult(ApiResult<T> response);
}
