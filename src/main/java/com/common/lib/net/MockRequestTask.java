/*
 * Runnable posted in mock mode. It reads the owner's asset file as the response body and hands it
 * to the same success or error path as a network reply.
 */
package com.common.lib.net;

import com.common.lib.util.IoUtils;
import com.common.lib.util.Logger;

import java.io.InputStream;

class MockRequestTask implements Runnable {

	final ApiRequest owner;
	private final ResponseParser parser;

	MockRequestTask(ApiRequest owner, ResponseParser parser) {
		this.owner = owner;
		this.parser = parser;
	}

	@Override
	public void run() {
		Logger.debug("NetRequest", "start mock " + owner.mockAssetPath);
		ApiResult result = new ApiResult();

		String body = null;
		InputStream is = null;
		try {
			is = owner.context.getAssets().open(owner.mockAssetPath);

			body = IoUtils.readString(is);
		} catch (Exception e) {
			// A missing or unreadable asset becomes the error, and the result gets no body.
			result.setError(e);
		} finally {
			IoUtils.closeQuietly(is);
		}

		if (result.hasError()) {
			owner.deliverError(result);
		} else {
			owner.handleResponse(body, parser, result);
		}
	}
}
