/*
 * Represents one API call. It collects params, headers and cache settings, then execute or
 * executeJson hands a Volley request to the queue, or in mock mode posts a delayed task that reads
 * an asset instead. Every outcome flows back through handleResponse and deliverError. The optional
 * callback sees start and error events first, then the result listener hears success or failure
 * unless the request is canceled. Parser exceptions join the same error path.
 */
package com.common.lib.net;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.common.lib.net.request.ApiStringRequest;
import com.common.lib.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装了网络请求、数据解析、事件通知 <br/>
 * 不要直接创建，应该由{@link ApiClient}统一创建，
 */
public class ApiRequest<T> {

	static {
		// This runs once when the class loads and applies to every HttpURLConnection created
		// afterwards in the process, not only to these requests.
		HttpURLConnection.setDefaultAllowUserInteraction(false);
	}

	private HashMap<String, Object> attributes = new HashMap<String, Object>();

	private boolean shouldCache = false;
	private long connectTimeout = 0;
	private long readTimeout = 0;

	private int method;
	private String url;
	private HashMap<String, String> params;

	HashMap<String, String> headers;
	private RequestQueue queue;
	private ResultListener<T> listener;
	private RequestCallback callback;

	Context context;
	private Object tag;

	private volatile boolean canceled = false;
	private boolean fromCache = false;

	ApiStringRequest request;
	/**
	 * A 20 s timeout with no retries and a backoff multiplier of zero, given to the Volley request
	 * in both execute paths.
	 */
	RetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 0, 0.0F);

	private Handler handler;
	private boolean mockEnabled = false;
	String mockAssetPath;

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	/**
	 * Params go in the URL query for GET or cached requests, otherwise in the form body (see buildUrl).
	 */
	public void putParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put(key, value);
	}

	/**
	 * A positive time turns caching on for this request.
	 */
	public void setCacheTime(long cacheTime) {
		// Only on or off is kept and the length is not stored, so 1 and 3600 behave the same.
		this.shouldCache = cacheTime > 0;
	}

	public boolean isCanceled() {
		return canceled;
	}

	ApiRequest(int method, String url, RequestQueue queue, ResultListener<T> listener, RequestCallback callback, Context context) {
		this.method = method;
		this.url = url;
		this.queue = queue;
		this.listener = listener;
		this.callback = callback;
		this.headers = new HashMap<String, String>();

		this.context = context;
	}

	/**
	 * 设置连接超时时间
	 * 
	 * @param connectTimeout
	 */
	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/**
	 * 该方法由外部{@link ApiClient}调用，业务逻辑代码不要调用
	 */
	void setTag(Object tag) {
		this.tag = tag;
	}

	public void putHeader(String key, String value) {
		this.headers.put(key, value);
	}

	void deliverError(ApiResult<T> result) {
		Logger.debug("NetResponse", "server error: " + result.getErrorMessage());
		// The callback is told even when the request is canceled; only the listener is skipped.
		if (callback != null) {
			callback.onRequestError(this, result);
		}
		if (listener != null && !canceled) {
			// The stale flag is copied only when execute has built a string request. Otherwise
			// cacheStale keeps whatever value it had.
			if (request != null) {
				result.setCacheStale(request.getCacheFlag());
			}
			listener.onFailure(result);
		}
	}

	final void handleResponse(String response, ResponseParser<T> parser, ApiResult<T> result) {
		Logger.debug("NetResponse", "response: " + response.toString());
		result.setBody(response);
		// With no parser, data stays null and the result still counts as a success.
		if (parser != null) {
			try {
				result.setData(parser.parse(response));
			} catch (Exception e) {
				// Silent errors are expected, so their stack trace is not printed. Other
				// exceptions print only at warn level or above.
				if (Logger.getLevel() >= Logger.FLAG_WARN && !(e instanceof SilentVolleyError)) {
					e.printStackTrace();
				}
				result.setError(e);
				deliverError(result);
				// Returning here keeps onSuccess from firing after onFailure for the same result.
				return;

			}
		}
		if (listener != null && !canceled) {
			listener.onSuccess(result);
		}
	}

	private ApiRequest<T> postMockRequest(ResponseParser<T> parser) {
		if (handler == null) {
			// new Handler() binds to the calling thread's looper, so the mock task later runs on
			// that thread. The first mock call must therefore come from a thread that has a
			// looper.
			handler = new Handler();
		}
		this.notifyStart();
		// The task runs 1000 ms later, after onRequestStart has fired.
		handler.postDelayed(new MockRequestTask(this, parser), 1000);
		return this;
	}

	private void notifyStart() {
		if (callback != null) {
			callback.onRequestStart(this);
		}
	}

	private String buildUrl() {
		String url = this.url;
		if (params != null) {
			if (this.shouldCache || method == Request.Method.GET) {//如果用POST直接传参，就不要在这里拼URL了，直接拼body

				// append '?' if the url has none
				if (this.url.indexOf("?") == -1) {
					// The '?' is written into the url field itself, so later builds start from the
					// suffixed url.
					this.url += "?";
				}
				StringBuilder sb = new StringBuilder(this.url);
				try {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						sb.append('&');
						sb.append(URLEncoder.encode(entry.getKey(), "utf8"));
						sb.append('=');
						sb.append(URLEncoder.encode(entry.getValue(), "utf8"));
					}
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException("Encoding not supported: utf8", e);
				}
				url = sb.toString();
			}
		}
		return url;
	}

	/**
	 * 执行请求
	 * 
	 * @param parser
	 */
	public ApiRequest<T> execute(ResponseParser<T> parser) {
		// onRequestStart fires before the URL is built and before anything is queued.
		this.notifyStart();

		String url = buildUrl();
		Logger.debug("NetRequest", "url: " + url + "\nheaders: " + headers +"\nparams: "+params);

		// interception for mock request
		if (mockEnabled) {
			return postMockRequest(parser);
		}

		request = new ApiStringRequest(method, url, new StringResponseListener(this, parser), new StringErrorListener(this));

		// Below SDK 11, a POST with no params gets an explicit zero Content-length. It is put into
		// the map before setHeaders below, so it is sent.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && method == Request.Method.POST && params == null) {
			headers.put("Content-length", "0");
		}

		if (tag != null) {
			request.setTag(tag);
		}
		request.setRetryPolicy(retryPolicy);
		request.setHeaders(headers);
		request.setParams(params);
		request.setShouldCache(shouldCache);
		request.setConnectTimeout(connectTimeout);
		request.setReadTimeout(readTimeout);

		// The request runs on the queue's threads, and results come back through the listeners
		// built above.
		queue.add(request);
		return this;
	}

	/**
	 * 支持JSONObject格式
	 * 
	 * @param jsonRequest
	 * @param parser
	 */
	public ApiRequest<T> executeJson(JSONObject jsonRequest, ResponseParser<T> parser) {
		this.notifyStart();

		String url = buildUrl();
		Logger.debug("NetRequest", "url: " + url + "\nheaders: " + headers +"\nparams: "+params);
		// jsonRequest must not be null, because it is logged through toString() before anything
		// else uses it.
		Logger.debug("NetRequest", "json : "+jsonRequest.toString());
		// interception for mock request
		if (mockEnabled) {
			return postMockRequest(parser);
		}
		
		JsonObjectRequest jsonObjectRequest = new ApiJsonRequest(this, method, url, jsonRequest, 
				new JsonResponseListener(this, parser), new JsonErrorListener(this));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && method == Request.Method.POST && params == null) {
			// ApiJsonRequest reads this map when Volley asks for headers, so adding the header
			// after construction still takes effect.
			headers.put("Content-length", "0");
		}

		if (tag != null) {
			jsonObjectRequest.setTag(tag);
		}
		// The timeout comes from the request's own policy field, which getRetryPolicy() does not change.
		jsonObjectRequest.setRetryPolicy(retryPolicy);

		queue.add(jsonObjectRequest);
		return this;
	}

	public boolean isFromCache() {
		return fromCache;
	}


}
