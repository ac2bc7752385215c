/*
 * Serializable holder for one free service's name and picture address, read only through getters.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;

/**
 * 免费服务, an element of Seller.free_server_format
 */
public class FreeService implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;// 服务名称
	private String free_server_pic;// 图片地址
	public String getTitle() {
		return title;
	}
	public String getFree_server_pic() {
		return free_server_pic;
	}
}
