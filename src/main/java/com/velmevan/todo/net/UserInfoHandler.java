package com.velmevan.todo.net;

import com.velmevan.todo.bean.User;

class UserInfoHandler extends ResponseHandler<User> {

	final UserApi api;
	UserInfoHandler(UserApi api, String dataKey) {
		super(dataKey);
		this.api = api;
	}
}
