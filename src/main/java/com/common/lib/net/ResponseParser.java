/*
 * Turns the response body into result data; any exception it throws sends the result to onFailure
 * instead.
 */
package com.common.lib.net;

import com.android.volley.ParseError;
import com.velmevan.todo.net.ApiException;

public interface ResponseParser<T> {
    T parse(String jsonResult) throws ParseError, ApiException,IllegalAccessException, InstantiationException;

}
