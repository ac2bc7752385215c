package com.velmevan.todo.bean;

/**
 * WeChat's answer to the userinfo call (the whole body, no envelope).
 */
public class WXUserInfo {
	private String openid;
	private String nickname;
	private String headimgurl;
	/**
	 * There are no setters; all three fields stay null unless filled reflectively.
	 */
	public String getOpenid() {
		return openid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
}
