/*
 * Holds the outcome of one request: the raw body, the parsed data and any error, plus cache-hit
 * and cache-stale flags set by the network classes in this package. The is* checks classify the
 * error by exception type and all return false when there is no error.
 */
package com.common.lib.net;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.JsonParseException;

/**
 * 封装请求结果result，包括状态、解析后得到的数据或者数据了result
 */
public class ApiResult<T> {

	private Exception error;
	private String body;
	private T data;

	private boolean cacheHit;
	private boolean cacheStale;

	void setError(Exception error) {
		this.error = error;
	}

	void setData(T data) {
		this.data = data;
	}

	void setBody(String body) {
		this.body = body;
	}

	void setCacheHit(boolean cacheHit) {
		this.cacheHit = cacheHit;
	}

	void setCacheStale(boolean cacheStale) {
		this.cacheStale = cacheStale;
	}

	public boolean hasError() {
		return error != null;
	}

	/**
	 * 服务端返回的业务错误 (code != 1)
	 */
	public boolean isApiError() {
		return hasError() && error instanceof RequestException;
	}

	/**
	 * 网络连接超时
	 */
	public boolean isTimeout() {
		return hasError() && error instanceof TimeoutError;
	}

	/**
	 * 网络错误
	 */
	public boolean isNetworkError() {
		return hasError() && error instanceof NetworkError;
	}

	/**
	 * 服务器错误
	 */
	public boolean isServerError() {
		return hasError() && error instanceof ServerError;
	}

	/**
	 * 返回的result解析错误，可能是错误的json格式，与返回数据结构不兼容
	 */
	public boolean isParseError() {
		// Covers both Volley parse failures and Gson parse exceptions thrown from a parser.
		return hasError() && (error instanceof ParseError || error instanceof JsonParseException);
	}

	/**
	 * 静默错误，是一种特殊的错误处理策略
	 */
	public boolean isSilent() {
		return hasError() && error instanceof SilentVolleyError;
	}

	public boolean isNoConnection() {
		// In Volley, NoConnectionError is a NetworkError subclass, so isNetworkError is also true
		// in this case.
		return hasError() && error instanceof NoConnectionError;
	}

	/**
	 * 获取错误类型 用法：if (response.<VolleyError>getError() instanceof
	 * TimeoutError)
	 */
	public <E> E getError() {
		// This is an unchecked cast, so a wrong target type fails at the caller with
		// ClassCastException.
		return (E) error;
	}

	/**
	 * 获取错误信息的文字描述
	 */
	public String getErrorMessage() {
		return hasError() ? error.toString() : null;
	}

	/**
	 * 获取解析后的数据
	 */
	public T getData() {
		return data;
	}

	public String getBody() {
		return body;
	}
}
