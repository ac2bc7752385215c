package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class UserLoginHandler extends ResponseHandler<User> {

	final UserApi api;
	UserLoginHandler(UserApi api, String dataKey) {
		super(dataKey);
		this.api = api;
	}

}
