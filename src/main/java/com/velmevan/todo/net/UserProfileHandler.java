package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class UserProfileHandler extends ResponseHandler<User> {

	final UserApi api;
	UserProfileHandler(UserApi api, String dataKey) {
		super(dataKey);
		this.api = api;
	}

}
