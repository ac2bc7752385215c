/*
 * Parses the reply's given data key into a User; keeps its UserApi.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class PasswordLoginCallback extends ResponseHandler<User> {

	final UserApi api;
	PasswordLoginCallback(UserApi api, String dataKey) {
		super(dataKey);
		this.api = api;
	}

}
