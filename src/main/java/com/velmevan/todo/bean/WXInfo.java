package com.velmevan.todo.bean;

/**
 * WeChat's answer to the OAuth access_token call (the whole body, no envelope).
 */
public class WXInfo {
	private String access_token;
	private String openid;
	/**
	 * There are no setters; both fields stay null unless filled reflectively.
	 */
	public String getAccess_token() {
		return access_token;
	}
	public String getOpenid() {
		return openid;
	}
}
