package com.velmevan.todo.net;

/**
 * Typed Void, so any delivered data is null; dataKey goes to ResponseHandler.
 */
class UpdatePasswordCallback extends ResponseHandler<Void> {

	final UserApi api;
	
	UpdatePasswordCallback(UserApi api, String dataKey){
		super(dataKey);
		this.api = api;
	}
}
