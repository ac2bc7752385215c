/*
 * Exception carrying a server result code and its message; toString returns only the message, so
 * printing it shows the server's text.
 */
package com.velmevan.todo.net;

import com.common.lib.net.RequestException;

public class ApiException extends RequestException {

	private int code;
	private String message;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getErrorMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
