package com.velmevan.todo.net;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.lib.net.ApiResult;
import com.common.lib.net.ResultListener;

/**
 * Keeps what a request hands back. Volley delivers on the main looper, so await() runs that looper
 * until the answer has come (at most 15 s).
 */
class Answer<T> implements ResultListener<T> {
	ApiResult<T> result;
	/**
	 * result is set on both paths; only this flag tells success from failure.
	 */
	boolean succeeded;

	@Override
	public void onSuccess(ApiResult<T> response) {
		result = response;
		succeeded = true;
	}

	@Override
	public void onFailure(ApiResult<T> error) {
		result = error;
	}

	/**
	 * A callback that hands in null counts as no answer and keeps the loop running.
	 */
	ApiResult<T> await() throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (result == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives the network threads time to produce a response for the looper to
			// deliver.
			Thread.sleep(10);
		}
		assertNotNull("no answer", result);
		return result;
	}
}
