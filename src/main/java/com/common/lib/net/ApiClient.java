/*
 * Base class for API clients. It creates ApiRequest objects on one Volley queue shared by all
 * clients in the process, and tags each request with the client's context so they can be canceled
 * together. When the context is a LifecycleHost, the constructor registers a hook that cancels
 * those requests on destroy. Subclasses may set a default callback, which each request created
 * afterwards receives.
 */
package com.common.lib.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.common.lib.app.LifecycleHost;

import java.io.File;

public abstract class ApiClient {

	protected ApiClient(Context context) {
		this.context = context;
		if (context instanceof LifecycleHost) {
			((LifecycleHost) context).addLifecycleListener(new ClientCancelHook(this));
		}
	}

	/**
	 * This is static, so the first client to build the queue decides the cache directory, and
	 * later clients reuse it whatever their context.
	 */
	private static RequestQueue requestQueue;
	private static File cacheDir;
	private static boolean queueStopped = false;

	private Context context;

	private RequestQueue ensureQueue() {
		if (requestQueue == null) {
			cacheDir = new File(context.getCacheDir(), "volley");
			HurlStack stack = new HurlStack();
			BasicNetwork basicNetwork = new BasicNetwork(stack);
			// A 10 MB (10 * 1024 * 1024 bytes) disk cache and four network dispatcher threads.
			requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 10 * 1024 * 1024), basicNetwork, 4);
			requestQueue.start();
		} else if (queueStopped) {
			queueStopped = false;
			requestQueue.start();
		}
		return requestQueue;
	}

	final public Context getContext() {
		return context;
	}

	/**
	 * 创建一个请求，以context作为tag
	 * 
	 * @param <T>
	 * @param method
	 * @param url
	 * @param listener
	 */
	protected <T> ApiRequest<T> createRequest(int method, String url, ResultListener<T> listener) {
		ApiRequest<T> request = new ApiRequest<T>(method, url, ensureQueue(), listener, defaultCallback, context);
		// cancelAll matches on this context tag, so requests from any client sharing the same
		// context are canceled together.
		request.setTag(context);
		return request;
	}

	private RequestCallback defaultCallback;

	protected void setDefaultCallback(RequestCallback callback) {
		// Only requests created after this call get the new callback, because createRequest passes
		// the current value in.
		defaultCallback = callback;
	}

	/**
	 * 停止本Client产生的所有请求
	 */
	final public void cancelAll() {
		// There is nothing to cancel if no request has built the queue yet.
		if (requestQueue != null) {
			requestQueue.cancelAll(context);
		}
	}

}
