/*
 * Wraps a list of bookings under json_list, held by reference and unchecked.
 */
package com.velmevan.todo.bean;

import java.util.List;

/**
 * 预约雇工
 * 
 */
public class OrderList {

	private List<Order> json_list;

	public List<Order> getJson_list() {
		return json_list;
	}

	public void setJson_list(List<Order> json_list) {
		this.json_list = json_list;
	}
  
}
