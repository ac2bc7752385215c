/*
 * Represents one friend entry as seen by the current member. It holds the friend's id and profile
 * text, the friend's group and remark, request states for friendship and calendar sharing, and a
 * local checked flag for selection lists. The state fields are strings whose codes callers compare
 * as text; the class parses nothing.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 好友信息
 * 
 */
public class Friend implements Serializable {
	private static final long serialVersionUID = 1L;
	private String friend_member_id;//朋友用户编号
	private String calendar_id;//--朋友日历ID--我的日历是否共享给其朋友
	private String friend_group_id;// 好友分组ID
	private String request_state;//申请好友/日历，对方同意状态
	private String calendar_request_id;//申请共享日历ＩＤ
	/**
	 * This is a string flag, not a boolean, so its yes value must be compared as text.
	 */
	private String is_me;//--是不是自己
	private String remark;// 备注
	/**
	 * Because the state is a string, checking for agreement means comparing against "1", not the
	 * number 1; null means the state was never set.
	 */
	private String is_request;//好友申请状态 0 --- 未同意 1--同意
	private String header_pic;
	private String member_name;
	private String email;
	private String cellphone;
	private String nickname;//好友昵称
	private String friend_state;//好友状态
	private String wechat_name;//微信昵称
	/**
	 * Local selection state that defaults to false. It is not transient, so Java serialization
	 * carries it along with the data fields.
	 */
	private boolean isChecked = false;

	public String getCalendar_id() {
		return calendar_id;
	}

	public String getCalendar_request_id() {
		return calendar_request_id;
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getEmail() {
		return email;
	}

	public String getFriend_group_id() {
		return friend_group_id;
	}

	public String getFriend_member_id() {
		return friend_member_id;
	}

	public String getFriend_state() {
		return friend_state;
	}

	public String getHeader_pic() {
		return header_pic;
	}

	public String getIs_me() {
		return is_me;
	}

	public String getIs_request() {
		return is_request;
	}

	public String getMember_name() {
		return member_name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRemark() {
		return remark;
	}

	public String getRequest_state() {
		return request_state;
	}

	public String getWechat_name() {
		return wechat_name;
	}

	/**
	 * Paired with setChecked, this exposes a bean property named checked.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setCalendar_id(String calendar_id) {
		this.calendar_id = calendar_id;
	}

	public void setCalendar_request_id(String calendar_request_id) {
		this.calendar_request_id = calendar_request_id;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	/**
	 * Changes only this object and updates no other entry, so single choice across a list needs
	 * caller code to clear the others.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFriend_group_id(String friend_group_id) {
		this.friend_group_id = friend_group_id;
	}

	public void setFriend_member_id(String friend_member_id) {
		this.friend_member_id = friend_member_id;
	}

	public void setFriend_state(String friend_state) {
		this.friend_state = friend_state;
	}

	public void setHeader_pic(String header_pic) {
		this.header_pic = header_pic;
	}

	public void setIs_me(String is_me) {
		this.is_me = is_me;
	}

	public void setIs_request(String is_request) {
		this.is_request = is_request;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRequest_state(String request_state) {
		this.request_state = request_state;
	}

	public void setWechat_name(String wechat_name) {
		this.wechat_name = wechat_name;
	}
}
