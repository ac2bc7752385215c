package com.common.lib.net;

/**
 * An error the server reports inside a well-formed answer. Checked, so that a parser's catch of
 * RuntimeException does not swallow it.
 */
public class RequestException extends Exception {

	public RequestException() {
	}

	public RequestException(String message) {
		super(message);
	}
}
