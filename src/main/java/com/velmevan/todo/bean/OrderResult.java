/*
 * Carries one string value, go_to_url, set and read back with no checks or parsing.
 */
package com.velmevan.todo.bean;

/**
 * 订单信息
 */
public class OrderResult {

	private String go_to_url;

	public String getGo_to_url() {
		return go_to_url;
	}

	public void setGo_to_url(String go_to_url) {
		this.go_to_url = go_to_url;
	}
}
