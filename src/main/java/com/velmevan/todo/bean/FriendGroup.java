/*
 * Holds one friend group: its id, name, state, owner member and creation time, the friends placed
 * in it, and a count of pending requests. The friend list is kept by reference and the count is
 * separate text, not derived from the list, so the two can disagree.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 好友分组
 * 
 */
public class FriendGroup implements Serializable {
private static final long serialVersionUID = 1L;
private String create_time;
private String friend_group_id;//好友分组编号
private String friend_group_name;//好友分组名称
private String group_state;//分组状态
/**
 * Null until set, so a group with no friends may arrive as null or as an empty list, and both must
 * be handled.
 */
private List<Friend> list;
private String member_id;
private String request_number;//申请数量

public String getCreate_time() {
	return create_time;
}
public String getFriend_group_id() {
	return friend_group_id;
}
public String getFriend_group_name() {
	return friend_group_name;
}
public String getGroup_state() {
	return group_state;
}
public List<Friend> getList() {
	return list;
}
public String getMember_id() {
	return member_id;
}
public String getRequest_number() {
	return request_number;
}
public void setCreate_time(String create_time) {
	this.create_time = create_time;
}
public void setFriend_group_id(String friend_group_id) {
	this.friend_group_id = friend_group_id;
}
public void setFriend_group_name(String friend_group_name) {
	this.friend_group_name = friend_group_name;
}
public void setGroup_state(String group_state) {
	this.group_state = group_state;
}
/**
 * Stores the given list itself, so later changes made through either reference affect both.
 */
public void setList(List<Friend> list) {
	this.list = list;
}
public void setMember_id(String member_id) {
	this.member_id = member_id;
}
public void setRequest_number(String request_number) {
	this.request_number = request_number;
}
	

	
}
