/*
 * Wraps a list of friend groups under the single field json_list, held by reference with no
 * checks.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 好友分组
 * 
 */
public class FriendGroupList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when never set, so callers iterating it should treat null like an empty list.
	 */
	private List<FriendGroup> json_list;

	public List<FriendGroup> getJson_list() {
		return json_list;
	}

	public void setJson_list(List<FriendGroup> json_list) {
		this.json_list = json_list;
	}
	
}
