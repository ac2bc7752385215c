package com.velmevan.todo.net;

class VoidResponseHandler extends ResponseHandler<Void> {

	final UserApi api;
	
	VoidResponseHandler(UserApi api, String dataKey){
		super(dataKey);
		this.api = api;
	}
}
